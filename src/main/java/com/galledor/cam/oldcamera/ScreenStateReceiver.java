/*
 * On a broadcast, finishes the activity that the controller's activity reference holds. When that
 * reference yields null, the broadcast is ignored.
 */
package com.galledor.cam.oldcamera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver
{
    final CameraViewController controller;

    ScreenStateReceiver(CameraViewController cv)
    {
        controller = cv;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Activity activity = controller.activityRef.get();
        if (activity != null)
        {
            activity.finish();
        }
    }
}
