/*
 * Lets the tab controller tell the activity that a new page was selected. The activity responds by
 * making its header visible.
 */
package com.galledor.cam.grid.user;

final class SwipeToNewPageListener implements UserTabController.OnSwipeToNewPageListener {

    final UserGridActivity activity;

    SwipeToNewPageListener(UserGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwipeToNewPage() {
        activity.setHeaderVisibility(true);
    }
}
