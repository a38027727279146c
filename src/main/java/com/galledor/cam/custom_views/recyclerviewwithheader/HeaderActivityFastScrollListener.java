/*
 * Ties fast scrolling in the activity's list to its chrome: a fast upward scroll reveals the
 * header and the navigation button, and a fast downward scroll hides both.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import com.galledor.cam.utility.SpeedOnScrollListener;

final class HeaderActivityFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {

    final RecyclerViewWithHeaderActivity activity;

    HeaderActivityFastScrollListener(RecyclerViewWithHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFastScrollUp() {
        activity.headerView.showHeader();
        activity.showNavButton();
    }

    @Override
    public final void onFastScrollDown() {
        activity.headerView.hideHeader();
        activity.hideNavButton();
    }
}
