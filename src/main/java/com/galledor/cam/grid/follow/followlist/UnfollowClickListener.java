/*
 * Handles a tap on the unfollow control. It reads the RowTag set at bind time, asks the listener
 * to unfollow that item, and then has the adapter remove the row at the holder's current adapter
 * position.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final NewFollowItemAdapterDelegate delegate;

    UnfollowClickListener(NewFollowItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        RowTag tag = (RowTag) v.getTag();
        delegate.listener.onUnFollow(tag.item, v, delegate.context);
        delegate.adapter.onRemoveFollower(tag.viewHolder.getAdapterPosition());
    }
}
