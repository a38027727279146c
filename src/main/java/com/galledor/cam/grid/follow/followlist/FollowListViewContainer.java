/*
 * Builds and runs one page of the follow list. It inflates a pull-to-refresh layout, wires its
 * RecyclerView to a FollowAdapter and a fast-scrolling linear layout manager, and attaches the
 * scroll and refresh handlers, plus a swipe handler when a flag allows it. The presenter pushes
 * data in through addItems and onRefreshComplete. Refresh requests and tab clicks go back through
 * listener objects that each hold this container. The tab header exists only after
 * addTabbedHeaderView; showFollowersTab calls it without a null check, while updateSelectedTab
 * ignores calls made before then.
 */
package com.galledor.cam.grid.follow.followlist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.grid.follow.GridFollowingPresenter;
import com.galledor.cam.grid.follow.RecyclerViewContainer;
import com.galledor.cam.grid.follow.SecondaryTabbedHeaderView;
import com.galledor.cam.utility.SpeedOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

/**
 * A view container which manages adding follow items to the view.
 */

public class FollowListViewContainer implements RecyclerViewContainer {
    private static final String TAG = FollowListViewContainer.class.getSimpleName();

    View rootView;

    /**
     * These tab indexes are also passed as listType to the adapter, and row binding compares
     * against them to choose the follow or unfollow control.
     */
    public static int POSITION_SUGGESTED = 0;
    public static int POSITION_FOLLOWING = 1;
    public static int POSITION_FOLLOWERS = 2;

    int listType;

    private FollowAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private SecondaryTabbedHeaderView tabbedHeaderView;
    private RecyclerView recyclerView;

    /**
     * Package-visible so that the refresh listener reads whichever presenter is current when a
     * refresh fires.
     */
    GridFollowingPresenter presenter;

    public FollowListViewContainer(Context context,
                                   ViewGroup parent,
                                   int listType,
                                   GridFollowingPresenter presenter) {

        this.listType = listType;
        this.presenter = presenter;

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.grid_follow_list_page, parent, false);
        // The inflated root is itself the PullToRefreshLayout, so this cast needs the layout's top
        // element to be of that type.
        refreshLayout = (PullToRefreshLayout) rootView;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.grid_followers_list);

        adapter = new FollowAdapter(new ArrayList<FollowListItem>(), context, presenter, listType);

        FastScrollingLinearLayoutManager layoutManager = new FastScrollingLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);


        // Without the navigation flag, no ItemTouchHelper is attached to the list.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            // swipe callback
            FollowItemSwipeCallback callback =
                    new FollowItemSwipeCallback(this);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }

        // The scroll listener is given the same layout manager the RecyclerView uses. It is kept
        // in a local because the refresh listener needs it so it can be reset on every pull.
        SpeedOnScrollListener listener =
                new SpeedOnScrollListener(15,
                        1,
                        new FollowListFastScrollListener(this),
                        new FollowListContinueScrollListener(this, context),
                        null,
                        layoutManager);
        recyclerView.addOnScrollListener(listener);
        refreshLayout.setOnRefreshListener(
                new FollowListRefreshListener(this, listener, context)
        );
    }

    public View getView() {
        return rootView;
    }

    @Override
    public void smoothScrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public boolean isRecyclerViewScrolledToTop() {
        // Returns true only when item 0 is fully visible. A partly shown first row, or an empty
        // list where the call returns -1, counts as not at the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    /**
     * Replaces the contents instead of appending to them: the adapter is cleared, refilled and
     * then fully redrawn.
     */
    public void addItems(List<FollowListItem> items) {
        adapter.clear();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void attachGridFollowingPresenter(GridFollowingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The header is inflated with the RecyclerView as parent only to get layout params, and the
     * adapter attaches it. The suggested tab gets a click handler only when both the navigation
     * flag and the suggested-as-tab flag are on. The following and followers tabs always get one.
     */
    public void addTabbedHeaderView(LayoutInflater inflater) {
        tabbedHeaderView = (SecondaryTabbedHeaderView) inflater.inflate(
                R.layout.grid_follow_tabbed_header,
                recyclerView,
                false);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            tabbedHeaderView.setBackgroundColor(
                    ContextCompat.getColor(inflater.getContext(), R.color.white));
        }
        adapter.addFollowHeader(tabbedHeaderView);

        adapter.notifyDataSetChanged();

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.SUGGESTED_AS_TAB)) {
                tabbedHeaderView.setSuggestedTabOnClickListener(new SuggestedClickListener(this));
            }
        }

        tabbedHeaderView.setFollowingTabOnClickListener(new FollowingClickListener(this));
        tabbedHeaderView.setFollowerTabOnClickListener(new FollowersClickListener(this));
    }

    public void showFollowersTab() {
        tabbedHeaderView.showFollowersTab();
    }

    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.onRefreshingComplete();
        }
    }

    /**
     * Maps a POSITION_ value to the matching header switch. Any other value, or a call made before
     * the header exists, does nothing.
     */
    public void updateSelectedTab(int position) {
        if (tabbedHeaderView != null) {
            if (position == POSITION_FOLLOWING) {
                tabbedHeaderView.switchToFollowing();
            } else if (position == POSITION_FOLLOWERS) {
                tabbedHeaderView.switchToFollowers();
            } else if (position == POSITION_SUGGESTED) {
                tabbedHeaderView.switchToSuggested();
            }
        }
    }

    /**
     * A null bar is ignored instead of being passed to the layout.
     */
    public void setRainbowPullToRefreshBar(View rainbow) {
        if (rainbow != null) {
            refreshLayout.setRainbowPullToRefreshBar(rainbow);
        }
    }
}
