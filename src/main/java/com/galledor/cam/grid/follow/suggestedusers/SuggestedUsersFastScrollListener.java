/*
 * Shows the following screen's header on a fast upward scroll and hides it on a fast downward
 * scroll, by calling the shared grid presenter.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import com.galledor.cam.grid.follow.GridFollowingPresenter;
import com.galledor.cam.utility.SpeedOnScrollListener;

final class SuggestedUsersFastScrollListener implements SpeedOnScrollListener.OnFastScrollListener {
    final NewSuggestedUsersRecyclerView view;
    final GridFollowingPresenter presenter;

    SuggestedUsersFastScrollListener(NewSuggestedUsersRecyclerView view, GridFollowingPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void onFastScrollUp() {
        presenter.showHeader();
    }

    @Override
    public final void onFastScrollDown() {
        presenter.hideHeader();
    }
}
