package com.galledor.cam.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

/**
 * Starts Adjust (install attribution) with the app, reports attribution changes to analytics,
 * and tells Adjust when the app comes to the front or goes away.
 */
public class AdjustUtility implements Application.ActivityLifecycleCallbacks {
    private static final String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    public AdjustUtility(Application application) {
        AdjustConfig config = new AdjustConfig(application, APP_TOKEN, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setOnAttributionChangedListener(new AnalyticsAttributionListener(this, application.getApplicationContext()));
        Adjust.onCreate(config);
    }

    /**
     * Passes the Play install referrer on to Adjust.
     */
    public static void setInstallReferrer(Context context, String referrer) {
        Adjust.setReferrer(referrer);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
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
