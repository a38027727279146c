/*
 * Sends a click on a grid cell's user name to the presenter of the GridItemAdapterDelegate,
 * passing the feed item captured when the cell was bound.
 */
package com.galledor.cam.explore.adapters;

import android.view.View;

import com.galledor.cam.utility.FeedModel;

final class GridItemUserNameClickListener implements View.OnClickListener {

    final FeedModel model;
    final GridItemAdapterDelegate delegate;

    GridItemUserNameClickListener(GridItemAdapterDelegate delegate, FeedModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Reads the presenter from the public field of the delegate at click time.
        delegate.presenter.onGridItemTextClicked(model);
    }
}
