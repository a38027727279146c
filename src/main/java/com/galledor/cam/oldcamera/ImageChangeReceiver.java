/*
 * On each broadcast it receives, it asks the controller to reload the id of the last taken photo.
 * The intent's contents are never read, so every broadcast it is registered for triggers the
 * reload.
 */
package com.galledor.cam.oldcamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ImageChangeReceiver extends BroadcastReceiver
{
    final CameraViewController controller;

    ImageChangeReceiver(CameraViewController cv)
    {
        controller = cv;
    }

    ImageChangeReceiver(CameraViewController cv, byte ignored)
    {
        this(cv);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        controller.loadLastTakenPhotoId(context);
    }
}
