package com.galledor.cam.grid.user.vsco.presenters;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

/**
 * Listener class for the pull to refresh layout on the profile view
 * When the layout is pulled, this class is responsible for starting the appropriate update
 */
final class ProfileRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    final VscoUserProfileRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    /**
     * @param presenter The profile presneter that contains the business logic of the user's profile
     * @param pullToRefreshLayout The view that should be updated on pull to refresh
     */
    ProfileRefreshListener(VscoUserProfileRecyclerViewPresenter presenter,
                           PullToRefreshLayout pullToRefreshLayout) {
        this.presenter = presenter;
        this.layout = pullToRefreshLayout;
    }

    /**
     * The layout is handed on to the presenter. In the image callbacks, a non-null layout marks a
     * refresh that replaces existing items and ends the refresh animation.
     */
    @Override
    public final void onRefresh() {
        presenter.onPullToRefresh(layout);
    }
}
