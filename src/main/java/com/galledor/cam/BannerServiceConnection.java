package com.galledor.cam;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galledor.logging.C;
import com.galledor.cam.puns.BannerService.BannerBinder;

import java.lang.ref.WeakReference;

/**
 * Manages binding to the service and running code that uses the BannerService instance.
 */
final class BannerServiceConnection implements ServiceConnection {
    /**
     * The activity that receives the bound service
     */
    private final WeakReference<VscoActivity> activityRef;

    /**
     * Holds the given activity in a weak reference
     */
    BannerServiceConnection(VscoActivity activity) {
        // A weak reference keeps a pending binding from holding a destroyed activity in memory.
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Run the binding logic once the service has been connected to
     *
     * @param className The information about the class to be connected to
     * @param service   The binder that allows us to access the service's data directly
     */
    @Override
    public final void onServiceConnected(final ComponentName className, IBinder service) {
        C.i(VscoActivity.logTag, "banner service connected");
        // Assumes the binder is a BannerBinder, as the bound BannerService returns. Any other
        // binder throws ClassCastException.
        BannerBinder binder = (BannerBinder) service;
        VscoActivity activity = activityRef.get();
        if (binder != null && activity != null) {
            // The service and bound flag are set before the banner and callback run, so those see
            // a usable service.
            activity.bannerService = binder.getService();
            activity.bannerServiceBound = true;
            activity.bannerService.showMixpanelBannerIfNeeded();
            activity.executeOnServiceConnected();
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
        VscoActivity activity = activityRef.get();
        if (activity != null) {
            // bannerService is not cleared here, so callers must check bannerServiceBound before
            // using it.
            activity.bannerServiceBound = false;
            C.i(VscoActivity.logTag, "banner service disconnected");
        }
    }
}
