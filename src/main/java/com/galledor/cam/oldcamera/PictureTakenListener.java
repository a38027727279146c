/*
 * Receives captured picture bytes from the camera controller and hands them to CameraUtils for
 * saving, together with the context given at construction.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;

final class PictureTakenListener implements CameraController.OnPictureAvailableListener
{
    final CameraViewController controller;
    final Context context;

    PictureTakenListener(CameraViewController cv, Context ctx)
    {
        controller = cv;
        context = ctx;
    }

    @Override
    public final void onPictureAvailable(byte[] data)
    {
        CameraUtils.saveImage(context, data);
    }
}
