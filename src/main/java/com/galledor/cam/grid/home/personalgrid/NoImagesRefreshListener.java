/*
 * Click handler for the empty or error overlay that asks the controller to refresh, passing
 * whether pull-to-refresh is currently running.
 */
package com.galledor.cam.grid.home.personalgrid;

import android.view.View;

final class NoImagesRefreshListener implements View.OnClickListener {
    final PersonalGridView view;
    final PersonalGridController controller;

    NoImagesRefreshListener(PersonalGridView view, PersonalGridController controller)
    {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v)
    {
        controller.refresh(view.getContext(), view.pullToRefresh.isRefreshing());
    }
}
