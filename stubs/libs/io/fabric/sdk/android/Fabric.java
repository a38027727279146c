// Stand-in for the Fabric SDK (io.fabric.sdk.android.Fabric): only Fabric.with, which starts the
// given kits; these stand-ins send no report off the device.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Initialized kit " + kit.getClass().getSimpleName());
        }
    }
}
