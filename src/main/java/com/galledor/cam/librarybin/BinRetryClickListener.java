package com.galledor.cam.librarybin;

import android.view.View;

final class BinRetryClickListener implements View.OnClickListener {
    final BinView binView;

    BinRetryClickListener(BinView binView) {
        this.binView = binView;
    }

    /**
     * Method that defines what happens when the view is clicked.
     * In particular, we retry retrieving bin content by attempting to refresh the view.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Retry is a full refresh, using the clicked view's context.
        binView.binController.refresh(v.getContext());
    }
}
