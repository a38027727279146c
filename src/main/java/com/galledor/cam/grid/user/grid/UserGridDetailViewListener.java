/*
 * Relays detail-view actions back into the grid controller's model: hiding the detail view clears
 * its visible flag, and paging inside it moves the grid's scroll position to that page index.
 */
package com.galledor.cam.grid.user.grid;

import com.galledor.cam.detail.grid.GridDetailController;

final class UserGridDetailViewListener implements GridDetailController.DetailViewActionListener {
    final UserGridController controller;
    
    UserGridDetailViewListener(UserGridController controller) {
        this.controller = controller;
    }
    public final void onHideDetailView() {
        controller.model.setDetailViewVisible(false);
    }
    public final void onPageDetailView(int page) {
        controller.model.setScrollPosition(page);
    }
}
