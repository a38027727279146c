/*
 * Builds every page view once in the constructor and keeps the pages in two lists in position
 * order: pages for the pager and containers for scroll-to-top. instantiateItem and destroyItem
 * only add and remove these prebuilt views, so a page's list state outlives its removal from the
 * pager. The presenter fills the two follow lists through setFollowingItems and setFollowerItems
 * and forwards tab changes, which reach the pages' own tab headers.
 */
package com.galledor.cam.grid.follow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.R;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.grid.follow.followlist.FollowListItem;
import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;
import com.galledor.cam.grid.follow.suggestedusers.NewSuggestedUsersRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the following screen: suggested users (only with the NAVIGATION and
 * SUGGESTED_AS_TAB flags), the users followed and the followers. The FollowListViewContainer page
 * positions are set here to match.
 */
public class GridFollowingPagerAdapter extends PagerAdapter {
    private final List<View> pages = new ArrayList<>();
    private final List<RecyclerViewContainer> containers = new ArrayList<>();
    private final FollowListViewContainer followingContainer;
    private final FollowListViewContainer followersContainer;
    private NewSuggestedUsersRecyclerView suggestedUsersView;

    public GridFollowingPagerAdapter(Context context, ViewGroup parent, GridFollowingPresenter presenter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both flags must be on; with NAVIGATION alone there are only two pages.
        boolean suggestedAsTab = VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                && VscoCamApplication.decidee.isEnabled(DeciderFlag.SUGGESTED_AS_TAB);

        if (suggestedAsTab) {
            // These positions are static, so the layout chosen by the latest adapter is what the
            // presenter's switchToTab and the screens' setCurrentItem read; with the suggested
            // tab, following is page 1 and followers page 2.
            FollowListViewContainer.POSITION_SUGGESTED = 0;
            FollowListViewContainer.POSITION_FOLLOWING = 1;
            FollowListViewContainer.POSITION_FOLLOWERS = 2;
            suggestedUsersView = (NewSuggestedUsersRecyclerView) inflater.inflate(
                    R.layout.grid_follow_suggested, parent, false);
            suggestedUsersView.attachGridFollowingPresenter(presenter);
            suggestedUsersView.initialRefresh();
            pages.add(suggestedUsersView);
            containers.add(suggestedUsersView);
        } else {
            // -1 matches no page index in this two-page layout.
            FollowListViewContainer.POSITION_SUGGESTED = -1;
            FollowListViewContainer.POSITION_FOLLOWING = 0;
            FollowListViewContainer.POSITION_FOLLOWERS = 1;
        }

        // Pages are appended in position order, so indices in pages and containers equal the
        // positions set above.
        followingContainer = new FollowListViewContainer(context, parent,
                FollowListViewContainer.POSITION_FOLLOWING, presenter);
        followingContainer.addTabbedHeaderView(inflater);
        pages.add(followingContainer.getView());
        containers.add(followingContainer);

        followersContainer = new FollowListViewContainer(context, parent,
                FollowListViewContainer.POSITION_FOLLOWERS, presenter);
        followersContainer.addTabbedHeaderView(inflater);
        // Only the followers page is told at construction which tab is selected.
        followersContainer.updateSelectedTab(FollowListViewContainer.POSITION_FOLLOWERS);
        pages.add(followersContainer.getView());
        containers.add(followersContainer);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views come from the prebuilt list and are never inflated here.
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Marks the tab of the given page in the tab header of every list.
     */
    public void updateSelectedTab(int position) {
        followingContainer.updateSelectedTab(position);
        followersContainer.updateSelectedTab(position);
        if (suggestedUsersView != null && position == FollowListViewContainer.POSITION_SUGGESTED) {
            suggestedUsersView.updateSelectedTab();
        }
    }

    public void smoothScrollItemToTop(int position) {
        // position indexes containers, which follows the page order; with the suggested tab,
        // position 2 is the followers list.
        containers.get(position).smoothScrollToTop();
    }

    public void showFollowersTab() {
        followingContainer.showFollowersTab();
        followersContainer.showFollowersTab();
        if (suggestedUsersView != null) {
            suggestedUsersView.showFollowersTab();
        }
    }

    /**
     * The presenter passes the model's whole accumulated list, both from attachViews and after
     * every page, and then onRefreshComplete runs on the same container.
     */
    public void setFollowingItems(List<FollowListItem> items) {
        followingContainer.addItems(items);
        followingContainer.onRefreshComplete();
    }

    public void setFollowerItems(List<FollowListItem> items) {
        followersContainer.addItems(items);
        followersContainer.onRefreshComplete();
    }

}
