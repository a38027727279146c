/*
 * Broadcast receiver that, for any intent it receives, has CameraViewController reload the last
 * taken photo id using the receiving context; the intent's contents are never read.
 */
package com.galledor.cam.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChangeReceiver extends BroadcastReceiver {
    final CameraViewController controller;

    ChangeReceiver(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        controller.loadLastTakenPhotoId(context);
    }
}
