/*
 * Supplies the suggestions list screen to the container base class: its layout, and a presenter
 * built with a fresh model. Other code uses it to update a user's follow state and to ask whether
 * the following list needs reloading, both through casts of the inherited presenter field.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Context;
import android.util.AttributeSet;

import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.grid.follow.RecyclerViewContainer;

import com.galledor.cam.R;

public class SuggestedUsersRecyclerView extends VscoRecyclerViewContainer
    implements RecyclerViewContainer {

    public SuggestedUsersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggested_users_recycler_view;
    }

    @Override
    protected void initPresenter() {
        presenter = new SuggestedUsersRecyclerViewPresenter(this, new SuggestedUsersModel());
    }

    public void refreshFollowStatus(String siteId, boolean isFollowing) {
        ((SuggestedUsersRecyclerViewPresenter) presenter).refreshFollowStatus(siteId, isFollowing);
    }

    public boolean shouldRefreshFollowingList() {
        return ((SuggestedUsersModel) presenter.getModel()).shouldRefreshFollowingList();
    }

    @Override
    public void smoothScrollToTop() {
        // no-op
    }

    /**
     * Always reports not being at the top, whatever the actual scroll position, and scroll-to-top
     * requests are ignored.
     */
    @Override
    public boolean isRecyclerViewScrolledToTop() {
        return false;
    }
}
