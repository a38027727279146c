// Stand-in for the Adjust SDK (com.adjust.sdk.AdjustReferrerReceiver): receives the install
// referrer broadcast and passes its "referrer" extra to Adjust.setReferrer.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Adjust.setReferrer(intent.getStringExtra("referrer"));
    }
}
