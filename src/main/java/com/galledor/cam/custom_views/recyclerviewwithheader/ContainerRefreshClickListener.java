/*
 * Handles a tap on the container's empty view by asking the container's presenter to run a
 * pull-to-refresh, with null as the argument.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.view.View;

final class ContainerRefreshClickListener implements View.OnClickListener {

    final VscoRecyclerViewContainer container;

    ContainerRefreshClickListener(VscoRecyclerViewContainer container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        container.presenter.onPullToRefresh(null);
    }
}
