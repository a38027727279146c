/*
 * Smoothly scrolls the activity's list container back to its first position when a header tab is
 * clicked; the clicked view is ignored.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.View;

final class HeaderActivityScrollToTopClickListener implements View.OnClickListener {

    final RecyclerViewWithHeaderActivity activity;

    HeaderActivityScrollToTopClickListener(RecyclerViewWithHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.recyclerViewContainer.scrollToTop();
    }
}
