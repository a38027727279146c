/*
 * Forwards the grid's continue-scroll callback to the controller, which pulls more grid images
 * using the view's context; the view and controller are fixed at construction.
 */
package com.galledor.cam.grid.home.personalgrid;

import com.galledor.cam.grid.ContinuousOnScrollListener.OnContinueScrollListener;

final class ContinueScrollListener implements OnContinueScrollListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    ContinueScrollListener(PersonalGridView view, PersonalGridController controller)
    {
        this.view = view;
        this.controller = controller;
    }


    @Override
    public final void onContinueScroll()
    {
        controller.pullGridImages(view.getContext());
    }
}
