package com.galledor.cam.interfaces;

/**
 * The lifecycle calls a view (or pager adapter) gets from its screen.
 */
public interface IViewLifecycleEvents {
    void onResume();

    void onPause();

    void onDestroy();

    void onNetworkConnectionChanged(boolean isConnected);
}
