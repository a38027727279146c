/*
 * Wraps a CustomPullToRefresh so that a screen supplies only one refresh callback, and each
 * pull-triggered refresh is forwarded to it. The screen later ends the spinner itself through
 * hidePullToRefresh.
 */
package com.galledor.cam.utility;

/**
 * Drives a CustomPullToRefresh for screens that only need "refresh now" and "done".
 */
public class CustomPullToRefreshController {

    public interface RefreshingListener {
        void onRefresh();
    }

    private final CustomPullToRefresh pullToRefresh;

    public CustomPullToRefreshController(CustomPullToRefresh pullToRefresh, final RefreshingListener listener) {
        this.pullToRefresh = pullToRefresh;
        // Phase-two and percentage events are ignored; only the refresh itself reaches the
        // listener.
        pullToRefresh.setOnRefreshListener(new CustomPullToRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onPhaseTwo() {
            }

            @Override
            public void onPercentageChanged(float changePercentage, float thresholdPercentage) {
            }
        });
    }

    /**
     * Nothing here ends a refresh, so the screen must call this once its reload finishes.
     */
    public void hidePullToRefresh() {
        pullToRefresh.setRefreshing(false);
    }

    public boolean isRefreshing() {
        return pullToRefresh.isRefreshing();
    }
}
