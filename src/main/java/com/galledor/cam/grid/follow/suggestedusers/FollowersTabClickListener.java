/*
 * Switches the surrounding following screen to its followers tab when the attached view is tapped,
 * by calling the shared grid presenter.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.view.View;

import com.galledor.cam.grid.follow.GridFollowingPresenter;

final class FollowersTabClickListener implements View.OnClickListener {
    final SuggestedUsersAdapter adapter;
         final GridFollowingPresenter presenter;

    FollowersTabClickListener(SuggestedUsersAdapter adapter, GridFollowingPresenter presenter) {
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        presenter.switchToFollowers();
    }
}
