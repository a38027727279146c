/*
 * Satisfies showDetailView's listener parameter for remotely fetched images, where neither hiding
 * the detail nor changing pages is reported anywhere.
 */
package com.galledor.cam.detail.grid;

final class NoOpDetailViewActionListener implements GridDetailController.DetailViewActionListener {
    final GridDetailController controller;

    NoOpDetailViewActionListener(GridDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onHideDetailView()
    {

    }

    @Override
    public final void onPageDetailView(int position)
    {

    }
}
