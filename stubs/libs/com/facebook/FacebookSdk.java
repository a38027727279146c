// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): sdkInitialize writes to android.util.Log;
// nothing is sent.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "Initialized for " + context.getPackageName());
    }
}
