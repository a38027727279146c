/*
 * Forwards a row tap to the delegate's listener along with the delegate's context. The tapped view
 * carries the item id that was tagged on it during binding.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class NewRowClickListener implements View.OnClickListener {
    final NewFollowItemAdapterDelegate delegate;

    NewRowClickListener(NewFollowItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        delegate.listener.onRowClicked(v, delegate.context);
    }
}
