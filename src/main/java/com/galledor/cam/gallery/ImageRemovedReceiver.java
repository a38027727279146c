package com.galledor.cam.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The type Image removed receiver.
 */
final class ImageRemovedReceiver extends BroadcastReceiver {
    final ImageGridActivity gridActivity;


    /**
     * Instantiates a new Image removed receiver.
     *
     * @param activity The associated ImageGridActivity instance.
     */
    ImageRemovedReceiver(ImageGridActivity activity) {
        super();
        this.gridActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Uses the same "image_id" extra as ImageInfoReceiver; if the sender omits it, locateImageInGrid
        // is called with null.
        String imageUUID = intent.getStringExtra("image_id");
        ImageGridActivity.locateImageInGrid(gridActivity, imageUUID);
    }
}
