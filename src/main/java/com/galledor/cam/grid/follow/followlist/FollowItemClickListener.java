/*
 * Click handler that reads the FollowListItem stored as the clicked view's tag and passes both the
 * view and the item to the delegate's onCheckmarkToggled.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class FollowItemClickListener implements View.OnClickListener {
    final FollowItemAdapterDelegate delegate;

    FollowItemClickListener(FollowItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        FollowListItem user = (FollowListItem) v.getTag();
        delegate.onCheckmarkToggled(v, user);
    }
}
