/*
 * Asks for the next page when a downward scroll nears the end of a linear list, then stays quiet
 * until the item count grows.
 */
package com.galledor.cam.notificationcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onBottomReached once each time the list, scrolling down, shows its last few rows; a new
 * page (more rows) or reset() arms it again.
 */
public abstract class EndlessNotificationScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int previousTotal;
    private boolean loading;

    public EndlessNotificationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void reset() {
        previousTotal = 0;
        loading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int total = layoutManager.getItemCount();
        // A count above the one seen at the last request means that page arrived; if the count
        // never grows, only reset() re-arms the listener.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // With 20 items, a last visible position of 15 gives 15 + 5 >= 20, so a page is requested;
        // at 14 it is not.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            loading = true;
            onBottomReached();
        }
    }

    public abstract void onBottomReached();
}
