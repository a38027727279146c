package com.galledor.cam.gallery;

import android.widget.AbsListView;

import com.galledor.cam.grid.SpeedOnScrollListener;

/**
 * The type Scroll to top scroll listener.
 */
final class ScrollToTopScrollListener extends SpeedOnScrollListener {
    /**
     * Grid activity whose scroll events are filtered and whose header scroll-to-top button is
     * toggled.
     */
    final ImageGridActivity gridActivity;

    /**
     * Instantiates a new scroll to top scroll listener.
     *
     * @param activity The associated ImageGridActivity instance.
     * @param l   The associated OnFastScrollListener instance.
     */
    ScrollToTopScrollListener(ImageGridActivity activity, final SpeedOnScrollListener.OnFastScrollListener l) {
        // The first argument is passed straight to SpeedOnScrollListener; l is notified by that
        // superclass, not by this class.
        super(1, l);
        this.gridActivity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // Only scroll events from the activity's grid are handled; events from any other list skip
        // the speed check and the button update.
        if (ImageGridActivity.isLibraryPageShowing(gridActivity, view)) {
            // in case users are scrolling really fast, the speed on scroll listener will also
            // run. This is fine.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            boolean toggleScrollButton = false;
            // The grid view is showing the last element
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                // toggleScrollButton is true if the top item in the grid is not the first element
                toggleScrollButton = firstVisibleItem > 1;
            } else {
                // toggleScrollButton is true if the first element in the grid is not the top item
                toggleScrollButton = firstVisibleItem > 1;
            }
            // The button shows once the first visible position is past 1. For example,
            // firstVisibleItem 2 shows it, while 0 or 1 hides it.
            gridActivity.studioHeaderView.toggleScrollToTopButtonVisibility(toggleScrollButton);
        }
    }
}
