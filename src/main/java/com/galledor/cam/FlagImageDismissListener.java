/*
 * When the error window it is attached to is dismissed, sends a local broadcast with the
 * "flag_image" action through the activity's application context; the sync message receiver
 * creates one for each sync message it shows.
 */
package com.galledor.cam;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.utility.Utility;

final class FlagImageDismissListener implements Utility.ErrorWindowInterface {
    final SyncMessageReceiver receiver;
    final VscoActivity activity;

    FlagImageDismissListener(final SyncMessageReceiver receiver, final VscoActivity activity) {
        this.receiver = receiver;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("flag_image"));
    }
}
