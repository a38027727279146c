/*
 * Click handler that tells the container's presenter to switch to the suggested list; the clicked
 * view is not read.
 */
package com.galledor.cam.grid.follow.followlist;

import android.view.View;

final class SuggestedClickListener implements View.OnClickListener {
    final FollowListViewContainer container;
    SuggestedClickListener(FollowListViewContainer followListViewContainer) {
        container = followListViewContainer;
    }

    @Override
    public final void onClick(View v) {
        container.presenter.switchToSuggested();
    }
}
