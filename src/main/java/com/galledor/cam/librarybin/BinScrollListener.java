package com.galledor.cam.librarybin;

import android.support.v7.widget.RecyclerView;

import com.galledor.cam.grid.SpeedOnScrollListener;

/**
 * Forwards every RecyclerView scroll to the bin controller, along with the speed listener.
 */
final class BinScrollListener extends RecyclerView.OnScrollListener {
    BinScrollListener(BinView binView, SpeedOnScrollListener scrollListener) {
        this.binView = binView;
        this.scrollListener = scrollListener;
    }

    final SpeedOnScrollListener scrollListener;

    final BinView binView;

    /**
     * Passes every scroll of the RecyclerView on to the bin controller.
     *
     * @param recyclerView The RecyclerView in which we are scrolling
     * @param dx Value of horizontal scrolling
     * @param dy Value of vertical scrolling
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are ignored. The controller reads the position from the layout manager on each
        // call.
        binView.binController.onRecyclerViewScrolled(binView.getContext(), binView.
                layoutManager, scrollListener);
    }
}
