package com.galledor.cam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

/**
 * Information about a connectivity state change for the device.
 * Will call VscoActivity's onConnectionChanged() method
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Hold a reference to the activity that registered this receiver
     */
    final VscoActivity activity;

    private ConnectivityReceiver(final VscoActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored and only leads to the private constructor.
     */
    ConnectivityReceiver(final VscoActivity activity, final byte unused) {
        this(activity);
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing EXTRA_NO_CONNECTIVITY counts as connected. An intent with no extras
            // notifies nothing.
            boolean isConnected = !extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            activity.onConnectionChanged(isConnected);
        }
    }

}
