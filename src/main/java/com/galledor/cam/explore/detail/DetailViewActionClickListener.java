/*
 * Holds the detail view it acts on and, on click, calls hideDetailView on it; it keeps no other
 * state.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

/**
 * The x button closes the detail panel.
 */
final class DetailViewActionClickListener implements View.OnClickListener {

    final DetailView detailView;

    DetailViewActionClickListener(final DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v) {
        detailView.hideDetailView();
    }
}
