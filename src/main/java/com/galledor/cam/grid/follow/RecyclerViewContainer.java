package com.galledor.cam.grid.follow;

/**
 * A page of the following screen that holds a scrolling list.
 */
public interface RecyclerViewContainer {
    void smoothScrollToTop();

    boolean isRecyclerViewScrolledToTop();
}
