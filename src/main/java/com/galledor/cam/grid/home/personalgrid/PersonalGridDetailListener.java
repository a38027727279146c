/*
 * Detail-view callbacks that only write into the controller's model: paging records the new pager
 * position, hiding clears the detail-visible flag, and model observers react to those changes.
 */
package com.galledor.cam.grid.home.personalgrid;

import com.galledor.cam.detail.grid.GridDetailController.DetailViewActionListener;

final class PersonalGridDetailListener implements DetailViewActionListener {
    final PersonalGridController        controller;

    PersonalGridDetailListener(PersonalGridController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onPageDetailView(final int position)
    {
        controller.model.setPagerPosition(position);
    }
    @Override
    public final void onHideDetailView()
    {
        controller.model.setDetailViewVisible(false);
    }
}
