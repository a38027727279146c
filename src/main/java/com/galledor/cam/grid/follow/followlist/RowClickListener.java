/*
 * Row click handler for FollowItemAdapterDelegate. It passes the tapped view and the delegate's
 * context to that delegate's listener.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class RowClickListener implements View.OnClickListener {
    final FollowItemAdapterDelegate delegate;

    RowClickListener(FollowItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        delegate.listener.onRowClicked(v, delegate.context);
    }
}
