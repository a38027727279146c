/*
 * Listens for image broadcasts and, when one carries the ThreeUp size of the image named "normal",
 * makes its id the model's thumbnail image id.
 */
package com.galledor.cam.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galledor.cam.library.CachedSize;

final class ThumbnailBroadcastReceiver extends BroadcastReceiver {
    final CameraViewController controller;

    ThumbnailBroadcastReceiver(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String imageId = intent.getStringExtra("image_id");
        String imageName = intent.getStringExtra("image_name");
        CachedSize cachedSize = (CachedSize) intent.getSerializableExtra("image_size");

        // If the id, name or size extra is missing, the broadcast is dropped.
        if (imageId == null || imageName == null || cachedSize == null) return;

        // Both conditions must hold; for example, a ThreeUp broadcast with any other name leaves
        // the thumbnail unchanged.
        boolean isSuccess = cachedSize.equals(CachedSize.ThreeUp) && imageName.equals("normal");

        if (isSuccess) {
            controller.model.setThumbnailImageId(imageId);
        }
    }
}
