/*
 * Connects pull-to-refresh to the grid: the pull percentage is mirrored into the model while
 * dragging, and a completed refresh resets that percentage, resets the page counter and fetches
 * again.
 */
package com.galledor.cam.grid.user.grid;

import android.app.Activity;

import com.galledor.cam.utility.CustomPullToRefresh;

final class UserGridRefreshListener implements CustomPullToRefresh.OnRefreshListener {
    final UserGridController controller;
    final Activity activity;
    
    UserGridRefreshListener(UserGridController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }
    public final void onRefresh() {
        controller.model.setRefreshPercentage(0f);
        // The page counter is reset before the fetch, so the request that follows starts from the
        // counter's initial value.
        controller.model.resetCurrentPage();
        controller.fetchNextPage(activity);
    }
    public final void onPhaseTwo() {
    }
    public final void onPercentageChanged(float percentage, float offset) {
        controller.model.setRefreshPercentage(percentage);
    }
}
