/*
 * On click, toggles the visibility of the detail view's share menu view, so repeated clicks
 * alternate it.
 */
package com.galledor.cam.explore.detail;

import android.view.View;

final class InfoToggleClickListener implements View.OnClickListener {

    final DetailView detailView;

    InfoToggleClickListener(final DetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v) {
        detailView.shareMenuView.toggleVisibility();
    }
}
