// Stand-in for the Crashlytics NDK kit (com.crashlytics.android.ndk.CrashlyticsNdk): a kit that
// Fabric.with accepts; native crashes are not collected.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
