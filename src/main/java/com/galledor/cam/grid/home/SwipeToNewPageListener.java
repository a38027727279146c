/*
 * On each page change, brings back the header and nav button. The import button is hidden only on
 * the journal tab, where ImportClickListener does nothing.
 */
package com.galledor.cam.grid.home;

import android.view.View;

import com.galledor.cam.grid.user.UserTabController;

final class SwipeToNewPageListener implements UserTabController.OnSwipeToNewPageListener {
    final GridHomeActivity activity;

    SwipeToNewPageListener(GridHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeToNewPage() {
        activity.showHeader();
        activity.showNavButton();
        activity.importButton.setVisibility(activity.tabController.isJournalTabSelected() ? View.GONE : View.VISIBLE);
    }
}
