// Stand-in for Google Play services (com.google.android.gms.common.GoogleApiAvailability): Play
// services are not installed, so every check answers SERVICE_MISSING and the app takes its own
// fallback.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
