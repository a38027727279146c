/*
 * Receives captured picture bytes from LegacyCameraController and hands them, together with the
 * context given at construction, to CameraUtility.saveImage.
 */
package com.galledor.cam.camera;

import android.content.Context;

final class PictureSaveListener implements LegacyCameraController.OnPictureAvailableListener {
    final CameraViewController controller;
    final Context context;

    PictureSaveListener(CameraViewController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public final void onPictureAvailable(byte[] bytes) {
        CameraUtility.saveImage(context, bytes);
    }
}
