/*
 * Keeps all list and paging state in GridFollowingModel and reaches the screen only through the
 * views given to attachViews. attachViews must therefore run before any tab, header, loading or
 * list call. The fetchers receive this presenter through setPresenter in the constructor.
 * onFirst...CallComplete, clear... and add... update the model, and each add advances that list's
 * page counter and pushes the whole list to the pager adapter. Follow and unfollow go to
 * FollowNetworkController. Row clicks and suggested users open either a navigation page or an
 * activity, depending on the NAVIGATION flag.
 */
package com.galledor.cam.grid.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.follow.followlist.FollowItemAdapterDelegate;
import com.galledor.cam.grid.follow.followlist.FollowListItem;
import com.galledor.cam.grid.follow.followlist.FollowListViewContainer;
import com.galledor.cam.grid.follow.followlist.FollowerFetcher;
import com.galledor.cam.grid.follow.followlist.FollowingFetcher;
import com.galledor.cam.grid.follow.suggestedusers.SuggestedUsersActivity;
import com.galledor.cam.grid.follow.suggestedusers.SuggestedUsersFragment;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.utility.FollowNetworkController;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.logging.C;

import java.util.List;

/**
 * Drives the following screen (GridFollowingActivity, or GridFollowingFragment with the
 * NAVIGATION flag): pages through the users followed and the followers with the two fetchers,
 * follows and unfollows from the rows, opens profiles and suggested users, switches the pager's
 * tabs and hides the header while the lists scroll fast.
 */
public class GridFollowingPresenter implements FollowItemAdapterDelegate.FollowItemListener {
    private static final String TAG = GridFollowingPresenter.class.getSimpleName();
    /**
     * Matched in GridFollowingActivity.onActivityResult; only the path without NAVIGATION starts
     * an activity for a result.
     */
    public static final int SUGGESTED_USERS_REQUEST_CODE = 2001;

    private final GridFollowingModel model;
    private final FollowingFetcher followingFetcher;
    private final FollowerFetcher followerFetcher;

    private ViewPager viewPager;
    private GridFollowingPagerAdapter listContainer;
    private View header;
    private View loadingView;
    private SecondaryTabbedHeaderView tabHeader;
    /**
     * Starts true because the header begins on screen. showHeader and hideHeader animate only when
     * this flag changes, so repeated calls during a scroll do not restart the animation.
     */
    private boolean headerShowing = true;

    public GridFollowingPresenter(GridFollowingModel model, FollowingFetcher followingFetcher,
                                  FollowerFetcher followerFetcher) {
        this.model = model;
        this.followingFetcher = followingFetcher;
        this.followerFetcher = followerFetcher;
        // Registering here, before attachViews, means the fetchers already know the presenter when
        // refresh first calls fetch.
        followingFetcher.setPresenter(this);
        followerFetcher.setPresenter(this);
    }

    /**
     * Hands over the screen's views; tabHeader (the tab row shown over the pager while swiping)
     * may be null. Rows kept in the model are shown again, else the first pages are fetched.
     */
    public void attachViews(Context context, ViewPager viewPager, GridFollowingPagerAdapter listContainer,
                            View header, View loadingView, SecondaryTabbedHeaderView tabHeader) {
        this.viewPager = viewPager;
        this.listContainer = listContainer;
        this.header = header;
        this.loadingView = loadingView;
        this.tabHeader = tabHeader;

        // A restored hasFollowers shows the followers tab before the lists are filled.
        if (model.hasFollowers()) {
            showFollowerTab();
        }
        // Both lists being empty counts as nothing loaded, even if the last fetch truly returned
        // no users, so a restored screen with no follows and no followers fetches again.
        if (model.getFollowingItems().isEmpty() && model.getFollowerItems().isEmpty()) {
            refresh(context);
        } else {
            hideLoading();
            listContainer.setFollowingItems(model.getFollowingItems());
            listContainer.setFollowerItems(model.getFollowerItems());
        }
    }

    public GridFollowingModel getModel() {
        return model;
    }

    /**
     * Leaves the screen the way the back button does.
     */
    public static void closeActivity(Activity activity) {
        // For GridFollowingActivity this lands in its onBackPressed, which finishes with the
        // right-side transition.
        activity.onBackPressed();
    }

    public void onSuggestedUsers(Activity activity) {
        // With NAVIGATION the activity must be a NavigationBaseActivity. The pushed page's refresh
        // flag is then read by GridFollowingFragment.onFragmentResult instead of a request code.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((NavigationBaseActivity) activity).pushNavigationPageToStack(SuggestedUsersFragment.newInstance());
        } else {
            activity.startActivityForResult(new Intent(activity, SuggestedUsersActivity.class),
                    SUGGESTED_USERS_REQUEST_CODE);
            Utility.setTransition(activity, Utility.Side.Right, false);
        }
    }

    // ==== header and tabs ====

    public boolean isHeaderShowing() {
        return headerShowing;
    }

    public void showHeader() {
        if (!headerShowing) {
            headerShowing = true;
            header.animate().translationY(0);
        }
    }

    public void hideHeader() {
        if (headerShowing) {
            headerShowing = false;
            // Moves the header up by its own height; before layout getHeight is 0 and the header
            // stays put.
            header.animate().translationY(-header.getHeight());
        }
    }

    public void switchToSuggested() {
        switchToTab(FollowListViewContainer.POSITION_SUGGESTED);
    }

    /**
     * With no tabHeader, as in the fragment, only the pager and the per-page headers change.
     */
    public void switchToFollowing() {
        switchToTab(FollowListViewContainer.POSITION_FOLLOWING);
        if (tabHeader != null) {
            tabHeader.switchToFollowing();
        }
    }

    public void switchToFollowers() {
        switchToTab(FollowListViewContainer.POSITION_FOLLOWERS);
        if (tabHeader != null) {
            tabHeader.switchToFollowers();
        }
    }

    /**
     * The pager and the per-page tab headers are updated together, so the selected tab matches the
     * visible page.
     */
    private void switchToTab(int position) {
        viewPager.setCurrentItem(position);
        listContainer.updateSelectedTab(position);
    }

    public void showFollowerTab() {
        listContainer.showFollowersTab();
        if (tabHeader != null) {
            tabHeader.showFollowersTab();
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Dismissing the message closes the screen (ErrorDismissListener).
     */
    public void showErrorMessage(String message, Activity activity) {
        // Both pulling flags are cleared so later scrolling or a refresh can request pages again
        // after the error.
        model.setPullingFollowing(false);
        model.setPullingFollowers(false);
        hideLoading();
        Utility.showErrorMessage(message, activity, new ErrorDismissListener(this, activity));
    }

    // ==== paging ====

    /**
     * Starts again from page 1 of both lists; page 1 replaces the rows shown.
     */
    public void refresh(Context context) {
        // Resetting to 1 also revives a list stopped at -1. Clearing the pulling flags lets new
        // requests start even while older ones are still running.
        model.setNextFollowingPage(1);
        model.setNextFollowerPage(1);
        model.setPullingFollowing(false);
        model.setPullingFollowers(false);
        fetchFollowingItems(context);
        fetchFollowerItems(context);
    }

    /**
     * Requests the next page unless one is running or the last page came back empty.
     */
    public void fetchFollowingItems(Context context) {
        int page = model.getNextFollowingPage();
        // page > 0 excludes the -1 set after an empty page. For example, with next page 3 and no
        // request running, the flag is set and page 3 is requested, and a second call before
        // completion does nothing.
        if (!model.isPullingFollowing() && page > 0) {
            model.setPullingFollowing(true);
            followingFetcher.fetch(context, page);
        }
    }

    public void fetchFollowerItems(Context context) {
        int page = model.getNextFollowerPage();
        if (!model.isPullingFollowers() && page > 0) {
            model.setPullingFollowers(true);
            followerFetcher.fetch(context, page);
        }
    }

    /**
     * Clears only the pulling flag so the next page can be requested; the page counter is advanced
     * by addFollowingItems.
     */
    public void onFirstFollowingCallComplete() {
        model.setPullingFollowing(false);
    }

    public void onFirstFollowerCallComplete() {
        model.setPullingFollowers(false);
    }

    /**
     * Empties the model's list in place; the adapter is not updated here.
     */
    public void clearFollowingItems() {
        model.getFollowingItems().clear();
    }

    public void clearFollowerItems() {
        model.getFollowerItems().clear();
    }

    /**
     * An empty page ends the paging of the list until the next refresh.
     */
    public void addFollowingItems(List<FollowListItem> items) {
        model.getFollowingItems().addAll(items);
        // Page 2 returning rows makes the next page 3, and an empty page sets -1, so a list that
        // came back empty on page 4 stays at -1 until refresh.
        model.setNextFollowingPage(items.isEmpty() ? -1 : model.getNextFollowingPage() + 1);
        // The whole accumulated list is passed, not just the new rows.
        listContainer.setFollowingItems(model.getFollowingItems());
    }

    /**
     * Same paging rules as addFollowingItems, applied to the follower counter and list.
     */
    public void addFollowerItems(List<FollowListItem> items) {
        model.getFollowerItems().addAll(items);
        model.setNextFollowerPage(items.isEmpty() ? -1 : model.getNextFollowerPage() + 1);
        listContainer.setFollowerItems(model.getFollowerItems());
    }

    // ==== rows ====

    @Override
    public void onFollow(FollowListItem item, View v, Context context) {
        // The item id, as a string, is the site id for both the network call and the tracking
        // listener, which also gets the item's follow source.
        String siteId = String.valueOf(item.getItemId());
        C.i(TAG, "Following site " + siteId);
        FollowNetworkController.follow(VscoSecure.getAuthToken(context), context, siteId,
                new FollowTrackingCompleteListener(this, context, siteId, item.getFollowSource()));
    }

    @Override
    public void onUnFollow(FollowListItem item, View v, Context context) {
        String siteId = String.valueOf(item.getItemId());
        C.i(TAG, "Unfollowing site " + siteId);
        // Without NAVIGATION the model keeps the unfollowed row.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            model.getFollowingItems().remove(item); // its row is dropped, and a next page doesn't bring it back
        }
        FollowNetworkController.unfollow(VscoSecure.getAuthToken(context), context, siteId,
                new FollowNoOpCompleteListener(this));
    }

    /**
     * The row's tag holds the site id of its user.
     */
    @Override
    public void onRowClicked(View v, Context context) {
        // The row's tag must be a String and the context an Activity, or these casts throw
        // ClassCastException.
        String siteId = (String) v.getTag();
        Activity activity = (Activity) context;
        // With NAVIGATION the Activity must also be a NavigationBaseActivity; the profile opens on
        // its images tab.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((NavigationBaseActivity) activity).pushNavigationPageToStack(UserProfileFragment.newInstance(
                    siteId, null, UserProfileFragment.TabDestination.IMAGES, false));
        } else {
            activity.startActivity(ProfileUtils.getProfileActivityIntentForSiteId(activity, siteId, false, false));
            Utility.setTransition(activity, Utility.Side.Right, false);
        }
    }
}
