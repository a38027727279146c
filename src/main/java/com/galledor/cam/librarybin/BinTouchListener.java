package com.galledor.cam.librarybin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touches on the bin while a refresh is running. Returning true consumes the event so the
 * view never handles it.
 */
final class BinTouchListener implements View.OnTouchListener {
    final BinView binView;

    BinTouchListener(BinView binView) {
        this.binView = binView;
    }

    /**
     * Method that handles what is to be done on screen touch. In particular, this consumes
     * screen touches when we're in the middle of a pull-to-refresh.
     *
     * @param v     The touched view
     * @param event The touch event
     * @return true if the pull-to-refresh is underway, false otherwise
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Ignore events - avoid touches during refresh.
        return binView.pullToRefresh.isRefreshing();
    }
}
