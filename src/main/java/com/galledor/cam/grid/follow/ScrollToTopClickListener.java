package com.galledor.cam.grid.follow;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final GridFollowingActivity activity;

    ScrollToTopClickListener(GridFollowingActivity activity) {
        this.activity = activity;
    }

    /**
     * Scrolls the list of whichever page the pager currently shows back to its top.
     */
    @Override
    public final void onClick(View view) {
        activity.listContainer.smoothScrollItemToTop(activity.viewPager.getCurrentItem());
    }

}
