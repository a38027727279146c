/*
 * On click, forwards the GridFollowingActivity captured at construction to the presenter's
 * onSuggestedUsers; the clicked view is not used.
 */
package com.galledor.cam.grid.follow;

import android.view.View;

final class SuggestedUsersClickListener implements View.OnClickListener {
    final GridFollowingActivity activity;
    final GridFollowingPresenter presenter;

    SuggestedUsersClickListener(GridFollowingActivity activity, GridFollowingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        presenter.onSuggestedUsers(activity);
    }

}
