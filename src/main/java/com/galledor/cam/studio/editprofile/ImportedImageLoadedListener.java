/*
 * Handles the result of decoding an imported image. The decoded Bitmap, or null when decoding
 * failed, arrives as the Message's obj. On success the profile-image attempt goes on to the export
 * step; on failure the attempt ends here.
 */
package com.galledor.cam.studio.editprofile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;

/**
 * Handles a decoded bitmap the same way as PickedImageLoadedListener: show it, record its byte
 * size, then upload from imagePath.
 */
final class ImportedImageLoadedListener extends Handler {

    final EditProfilePresenter editProfile;
    final String imagePath;

    ImportedImageLoadedListener(EditProfilePresenter editProfile, String imagePath) {
        this.editProfile = editProfile;
        this.imagePath = imagePath;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A null obj is how a failed decode is signalled, and casting null does not throw.
        Bitmap bmp = (Bitmap) msg.obj;
        if (bmp != null) {
            C.i(EditProfilePresenter.TAG, "User changed their profile image.");
            editProfile.activity.setProfileBitmap(bmp);
            editProfile.profileImageEvent.addImageSizeProperty(bmp.getByteCount());
            // The export reads the file at imagePath, not the decoded bitmap, which is used only
            // for the on-screen preview and its size.
            EditProfilePresenter.exportProfileImage(editProfile, imagePath);
        }
        else {
            // No export follows on this path, so the attempt is stopped and tracked as a failure
            // here.
            editProfile.profileImageEvent.addErrorMessageProperty("Failed to decode image from disk.");
            A.with(editProfile.activity).track(editProfile.profileImageEvent.stop(AttemptEvent.Result.FAILURE));
        }
    }

}
