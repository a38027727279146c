/*
 * Pairs a row's holder with its item so that a single view tag can carry both.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v7.widget.RecyclerView;

final class RowTag {
    public RecyclerView.ViewHolder viewHolder;
    public FollowListItem item;
}
