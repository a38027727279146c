package com.galledor.cam.grid.follow.followlist;

import android.content.Context;
import android.view.View;

/**
 * Listener for following user events
 */
public interface FollowItemAdapterDelegate$FollowItemListener {
    /**
     * Row callbacks. In FollowItemAdapterDelegate, the view passed to onRowClicked carries the
     * item id as a String tag.
     */
    void onFollow(FollowListItem item, View v, Context context);

    void onUnFollow(FollowListItem item, View v, Context context);

    void onRowClicked(View v, Context context);
}
