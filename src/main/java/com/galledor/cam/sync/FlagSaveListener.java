/*
 * After a photo's changed flag state is saved, sends an empty 'flag_image' local broadcast.
 * VscoSyncPusher.flagAndPushVscoPhoto uses it when a photo moves from no flag state to flagged.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;

final class FlagSaveListener implements DatabaseAsyncTask.OnCompleteListener {

    final Context context;

    FlagSaveListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete() {
        Intent i = new Intent("flag_image");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    @Override
    public void onFailure(String errorMessage) {
        C.e(VscoSyncPusher.TAG, String.format("An error occurred saving photo after flagging: %s", errorMessage));
    }
}
