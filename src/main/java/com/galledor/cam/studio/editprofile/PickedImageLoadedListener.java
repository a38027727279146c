/*
 * Receives a picked image's decoded Bitmap, or null on failure, in a Message. On success it shows
 * the bitmap as the profile image, adds its byte size to the attempt event and hands imagePath to
 * exportProfileImage. Otherwise it records the error and tracks the attempt as failed.
 */
package com.galledor.cam.studio.editprofile;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;

final class PickedImageLoadedListener extends Handler {

    final EditProfilePresenter editProfile;
    final String imagePath;

    PickedImageLoadedListener(EditProfilePresenter editProfile, String imagePath) {
        this.editProfile = editProfile;
        this.imagePath = imagePath;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bitmap bmp = (Bitmap) msg.obj;
        if (bmp != null) {
            C.i(EditProfilePresenter.TAG, "User changed their profile image.");
            editProfile.activity.setProfileBitmap(bmp);
            editProfile.profileImageEvent.addImageSizeProperty(bmp.getByteCount());
            EditProfilePresenter.exportProfileImage(editProfile, imagePath);
        }
        else {
            // Nothing is exported after a failed decode, so this is where the attempt event is
            // closed.
            editProfile.profileImageEvent.addErrorMessageProperty("Failed to decode image from disk.");
            A.with(editProfile.activity).track(editProfile.profileImageEvent.stop(AttemptEvent.Result.FAILURE));
        }
    }

}
