// Stand-in for Google Play services (com.google.android.gms.maps.MapsInitializer): without Play
// services the maps cannot start; initialize answers SERVICE_MISSING.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class MapsInitializer {

    public static int initialize(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
