/*
 * Turns sync service broadcasts into an error pop-up on the weakly held activity: a non-empty
 * "sync_message_tag" extra is shown, and dismissing it sends the "flag_image" broadcast through
 * FlagImageDismissListener.
 */
package com.galledor.cam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galledor.logging.C;
import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;

/**
 * Information about an error with the SyncService
 */
final class SyncMessageReceiver extends BroadcastReceiver {
    private final WeakReference<VscoActivity> activityRef;

    SyncMessageReceiver(final VscoActivity activity) {
        activityRef = new WeakReference<VscoActivity>(activity);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Returns early if the activity has been collected or the intent has no extras; a null or
        // empty message shows nothing.
        final VscoActivity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String syncMessage = extras.getString("sync_message_tag");
        // Any exception from showing the pop-up is caught here, so it does not propagate out of
        // onReceive.
        try {
            if (syncMessage != null && !syncMessage.isEmpty()) {
                Utility.showErrorMessage(syncMessage, activity, new FlagImageDismissListener(this, activity));
            }
        } catch (Exception e) {
            C.exe(VscoActivity.logTag, "Error showing Sync error message pop up.", e);
        }
    }
}
