/*
 * Takes the result of an image decode and either installs the bitmap as the new profile icon and
 * starts a grid save, or records the failure on the pending profile-image analytics event.
 */
package com.galledor.cam.grid;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent.Result;

/**
 * Receives the decoded bitmap in msg.obj; null means decoding failed. activity.profileImageUpdatedEvent
 * is dereferenced on both paths and must be non-null.
 */
final class ImageDecodeHandler extends Handler {
    final GridEditProfileActivity activity;
    final String               filePath;

    /**
     * The implicit Handler() constructor binds this handler to the Looper of the thread that
     * creates it, so handleMessage runs there and can touch the activity's views.
     */
    ImageDecodeHandler(GridEditProfileActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        if (bitmap != null) {
            C.i(GridEditProfileActivity.TAG, "User changed their profile image");
            activity.showProgressBar();
            // Stored on the activity before updateGrid runs, because updateGrid itself is given
            // only the file path.
            activity.bitmap = bitmap;
            activity.iconImageView.setImageBitmap(activity.bitmap);

            // Track the image size for analytics
            activity.profileImageUpdatedEvent.addImageSizeProperty(activity.bitmap.getByteCount());
            activity.updateGrid(null, filePath);

        } else {
            String errorMessage = "Failed to decode image from disk.";
            activity.profileImageUpdatedEvent.addErrorMessageProperty(errorMessage);
            // The event is stopped as FAILURE here and no save is started, so the event's outcome
            // is settled on this path.
            A.with(activity).track(activity.profileImageUpdatedEvent.stop(Result.FAILURE));
        }
    }
}
