/*
 * Click handler that tells the container's presenter to switch to the following list; the clicked
 * view is not read.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class FollowingClickListener implements View.OnClickListener {
    final FollowListViewContainer container;
    FollowingClickListener(FollowListViewContainer followListViewContainer) {
        container = followListViewContainer;
    }

    @Override
    public final void onClick(View v) {
        container.presenter.switchToFollowing();
    }
}
