/*
 * Click listener for the grid title that forwards the tap to the page controller, passing the
 * activity held by the page view.
 */
package com.galledor.cam.detail.grid.page;

import android.view.View;

final class GridDetailPageGoToGridClickListener implements View.OnClickListener {

    final GridDetailPageView view;
    final GridDetailPageController controller;

    GridDetailPageGoToGridClickListener(GridDetailPageView view, GridDetailPageController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.goToGridForPhoto(view.activity);
    }

}
