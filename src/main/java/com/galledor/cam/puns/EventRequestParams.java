/*
 * Builds a map of request parameters at construction. They describe the device and app: OS type
 * and SDK level, app and device identifiers, carrier, package name and the default locale's
 * language.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.os.Build;

import com.galledor.cam.utility.Utility;

import java.util.HashMap;
import java.util.Locale;

/**
 * Device and app parameters as a string map.
 */
/*package*/ final class EventRequestParams extends HashMap<String, String>
{
   final Context context;

   EventRequestParams(Context context)
   {
       this.context = context;
       put("proto", "gcm");
       put("app_id", Utility.getDeviceId(context));
       put("os_type", "android");
       // SDK_INT is stored as its decimal string, so 23 becomes "23".
       put("os_version", String.valueOf(Build.VERSION.SDK_INT));
       put("app_version", Utility.getVersionString());
       put("device", SubscriberNetworkController.getDeviceString());
       put("carrier_network", Utility.getCarrierNetwork(context));
       put("package_name", "com.galledor.cam");
       put("lang", Locale.getDefault().getLanguage());
   }
}
