/*
 * Receives the ping service's broadcast and passes its serialized "result" response to the
 * activity, which is held weakly so that a collected activity just drops the broadcast. If the
 * extras carry a non-empty message string, that message is shown first and postPing runs only
 * after the window is dismissed, through PingErrorDismissListener; otherwise postPing runs at
 * once.
 */
package com.galledor.cam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galledor.cam.grid.PingInterface;
import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;

/**
 * Information about a Ping response sent directly from the Ping service.
 * Will call VscoActivity's postPing() method
 */
final class PingResultReceiver extends BroadcastReceiver {
    /**
     * Hold a reference to the activity that registered this receiver
     */
    private final WeakReference<VscoActivity> activityRef;

    PingResultReceiver(final VscoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        VscoActivity activity = this.activityRef.get();
        if (activity != null) {
            final PingInterface.Response response = (PingInterface.Response) intent.getSerializableExtra("result");
            Bundle extras = intent.getExtras();
            // With no extras bundle, neither branch runs, so the response is not delivered at all.
            if (extras != null) {
                String clientUpgradeRequired = extras.getString("com.galledor.cam.pingservice.message");
                if (clientUpgradeRequired != null && !clientUpgradeRequired.isEmpty()) {
                    Utility.showErrorMessage(clientUpgradeRequired, activity,
                            new PingErrorDismissListener(this, activity, response));
                } else {
                    activity.postPing(response);
                }
            }
        }
    }
}
