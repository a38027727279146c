/*
 * Connects Facebook SDK start-up and app-event reporting to activity lifecycle callbacks. The
 * constructor initializes the SDK. Once the instance is registered with the application, each
 * resumed activity reports an activation and each paused one reports a deactivation. The other
 * callbacks do nothing.
 */
package com.galledor.cam.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * Starts the Facebook SDK with the app and reports app activations to its event logger.
 */
public class FacebookSdkHelper implements Application.ActivityLifecycleCallbacks {

    public FacebookSdkHelper(Context context) {
        // This runs at construction, so the SDK is initialized before any resume or pause can
        // reach the logger calls below.
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppEventsLogger.activateApp(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppEventsLogger.deactivateApp(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
