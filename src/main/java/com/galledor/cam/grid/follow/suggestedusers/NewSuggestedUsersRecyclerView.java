/*
 * Specializes the suggested-users recycler view with its own layout and a presenter built on a new
 * SuggestedUsersModel. The container calls forward to that presenter, its model or the list's
 * adapter through casts. These casts hold only because initPresenter installs a
 * SuggestedUsersRecyclerViewPresenter and the list's adapter is a SuggestedUsersAdapter.
 * attachGridFollowingPresenter links the header tabs and a scroll-speed listener to a
 * GridFollowingPresenter.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.galledor.cam.grid.follow.GridFollowingPresenter;
import com.galledor.cam.grid.follow.RecyclerViewContainer;
import com.galledor.cam.utility.SpeedOnScrollListener;

import com.galledor.cam.R;

public class NewSuggestedUsersRecyclerView extends SuggestedUsersRecyclerView
        implements RecyclerViewContainer
{
    public NewSuggestedUsersRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.suggested_users_recycler_view;
    }

    @Override
    protected void initPresenter()
    {
        SuggestedUsersModel model = new SuggestedUsersModel();
        // Every presenter cast in this class relies on this type; installing another presenter
        // type makes those casts throw ClassCastException.
        presenter = new SuggestedUsersRecyclerViewPresenter(this, model);
    }

    public void initialRefresh()
    {
        ((SuggestedUsersRecyclerViewPresenter) presenter).initialRefresh();
    }

    @Override
    public boolean isRecyclerViewScrolledToTop()
    {
        return false;
    }

    @Override
    public void refreshFollowStatus(String siteId, boolean isFollowing)
    {
        ((SuggestedUsersRecyclerViewPresenter) presenter).refreshFollowStatus(siteId, isFollowing);
    }

    @Override
    public boolean shouldRefreshFollowingList()
    {
        return ((SuggestedUsersModel) presenter.getModel()).shouldRefreshFollowingList();
    }

    @Override
    public void smoothScrollToTop()
    {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Like showFollowersTab and attachGridFollowingPresenter, this needs the adapter's tabbed
     * header, which exists only when NAVIGATION and SUGGESTED_AS_TAB were both enabled as the
     * adapter was built.
     */
    public void updateSelectedTab()
    {
        ((SuggestedUsersAdapter) recyclerView.getAdapter()).updateSelectedTab();
    }

    public void showFollowersTab()
    {
        ((SuggestedUsersAdapter) recyclerView.getAdapter()).showFollowersTab();
    }

    public void attachGridFollowingPresenter(GridFollowingPresenter gridFollowingPresenter)
    {
        SuggestedUsersAdapter adapter = (SuggestedUsersAdapter) recyclerView.getAdapter();
        adapter.setHeaderOnClickListeners(gridFollowingPresenter);

        // The cast requires the list to use a LinearLayoutManager; the speed listener gets it
        // together with the bounds 15 and 1 and the fast-scroll callback.
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int maxVelocity = 15;
        int minVelocity = 1;
        SuggestedUsersFastScrollListener suggestedUsersFastScrollListener = new SuggestedUsersFastScrollListener(this, gridFollowingPresenter);
        SpeedOnScrollListener speedOnScrollListener = new SpeedOnScrollListener(maxVelocity, minVelocity, suggestedUsersFastScrollListener, null, null, llm);
        recyclerView.addOnScrollListener(speedOnScrollListener);
    }
}
