/*
 * Mirrors detail view actions into the controller's model: paging to a position records it as the
 * scroll index, and hiding the detail view marks it as no longer showing.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.cam.detail.grid.GridDetailController;

final class DetailViewActionListener implements GridDetailController.DetailViewActionListener {

    final PersonalCollectionController controller;

    DetailViewActionListener(PersonalCollectionController controller) {

        this.controller = controller;

    }

    @Override
    public final void onPageDetailView(int position) {

        controller.model.setScrollIndex(position);

    }

    @Override
    public final void onHideDetailView() {

        controller.model.setDetailViewShowing(false);

    }
}
