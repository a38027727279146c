/*
 * Shared presenter logic for one tab of a user profile, driving a recycler view container from a
 * feed list that subclasses own. The constructor takes the profile model from the personal-profile
 * singleton or from the shared per-user cache. Scroll, refresh, resume and retry events all funnel
 * into pullProfileTabData. Each is guarded by getIsPulling so that a request already running is
 * not doubled, and setCurrentPage(1) comes first when loading must restart from the top. Tab
 * clicks and retry are routed to the UserProfileFragment on top of the studio or explore stack.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.custom_views.recyclerviewwithheader.VscoRecyclerViewContainer;
import com.galledor.cam.explore.profiles.interfaces.IUserProfileInfoCardPresenter;
import com.galledor.cam.explore.profiles.models.PersonalProfileSharedData;
import com.galledor.cam.explore.profiles.models.UserProfileSharedData;
import com.galledor.cam.explore.profiles.views.PersonalProfileSelectionMenuView;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.user.vsco.models.UserProfileModel;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.studio.quickview.IPhotoLongPressListener;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public abstract class BaseUserProfileTabPresenter implements IUserProfileInfoCardPresenter, IRecyclerViewPresenter, IErrorStatePresenter, IPhotoLongPressListener {

    protected static final int FIRST_PAGE = 1;
    protected final RestAdapterCache cache = new RestAdapterCache();
    protected VscoRecyclerViewContainer view;
    protected PersonalProfileSelectionMenuView selectionMenuView;

    protected IFeedModelAdapter adapter;
    protected UserProfileModel model;

    public BaseUserProfileTabPresenter(VscoRecyclerViewContainer recyclerView, String siteId, String siteSubdomain, boolean isPersonalProfile) {
        view = recyclerView;
        if (isPersonalProfile) {
            // For the personal profile, siteId and siteSubdomain are ignored and the model comes
            // from account settings.
            model = PersonalProfileSharedData.getInstance(view.getContext()).getUserProfileModel();
        } else {
            model = UserProfileSharedData.getInstance().getProfileModel(siteId, siteSubdomain);
        }
    }

    @Override
    public void initRecyclerView(RecyclerView rv, PullToRefreshLayout prtl, Context context) {
        // onResume later casts the layout manager to LinearLayoutManager, so a manager of another
        // type would make that cast throw.
        FastScrollingLinearLayoutManager layoutManager = new FastScrollingLinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        // The listener keeps this presenter and the refresh layout.
        prtl.setOnRefreshListener(new ProfileRefreshListener(this, prtl));
        initializeSelectionMenu();
    }

    @Override
    public Parcelable getModel() {
        return model;
    }

    /**
     * savedState is not read, because the model is already shared. Only the headers are recomputed
     * and the adapter notified, which requires adapter to be a BaseRecyclerViewAdapter.
     */
    @Override
    public void setModel(Parcelable savedState) {
        ((BaseRecyclerViewAdapter) adapter).updateHeaders(view.getRecyclerView());
        ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();

    }

    @Override
    public void onScrollToBottom() {

        // Keeps the current page, unlike pull-to-refresh and resume-with-empty-feed, which reset
        // it to 1.
        if (!getIsPulling()) {
            pullProfileTabData(null);
        }

    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout prtl) {

        if (!getIsPulling()) {
            // The refresh layout is passed only from here; the other callers pass null.
            setCurrentPage(1);
            pullProfileTabData(prtl);
        }

    }

    @Override
    public void onResume() {
        // There are three outcomes. An empty feed restarts at page 1. A last visible row close to
        // the end loads more. Otherwise an empty adapter is refilled from the stored models.
        boolean feedEmpty = getFeedModels().isEmpty();

        if (feedEmpty) {
            if (!getIsPulling()) { // if we're already pulling, let it finish
                setCurrentPage(1);
                pullProfileTabData(null);
            }

        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getRecyclerView().getLayoutManager();
            // With 20 feed models the threshold is 20 - 7 = 13, so a last visible position of 14
            // or more counts as the bottom.
            boolean bottomReached = layoutManager.findLastVisibleItemPosition() > getFeedModels().size() - 7;


            if (bottomReached) {
                if (!getIsPulling()) {
                    pullProfileTabData(null);
                }

            } else if (adapter.size() == 0) {
                // refill an empty adapter from the stored feed models
                adapter.addFeedModels(getFeedModels());
                ((BaseRecyclerViewAdapter) adapter).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        // Lets the subclass release its API subscriptions when the screen is destroyed.
        unsubscribeApi();
    }

    @Override
    public void onImagesTabClicked() {
        Fragment fragment = getCurrentTabFragment();
        if (fragment instanceof UserProfileFragment) {
            ((UserProfileFragment) fragment).switchToImagesTab();
        }
    }

    @Override
    public void onJournalTabClicked() {
        Fragment fragment = getCurrentTabFragment();
        if (fragment instanceof UserProfileFragment) {
            ((UserProfileFragment) fragment).switchToJournalTab();
        }
    }

    @Override
    public void onCollectionTabClicked() {
        Fragment fragment = getCurrentTabFragment();
        if (fragment instanceof UserProfileFragment) {
            ((UserProfileFragment) fragment).switchToCollectionTab();
        }
    }

    private Fragment getCurrentTabFragment() {
        // The container's context must be a NavigationBaseActivity; any other context throws
        // ClassCastException here.
        NavigationBaseActivity activity = (NavigationBaseActivity) view.getContext();
        // Personal profiles sit on the studio stack and others on the explore stack. Callers check
        // the result with instanceof, so any other top fragment turns their action into a no-op.
        return model.isPersonalProfile() ? activity.peekStudioStack() : activity.peekExploreStack();
    }

    @Override
    public void onLongPressDown(String imageUrl) {
        view.displayQuickView(imageUrl);
    }

    @Override
    public void onLongPressReleased() {
        view.hideQuickView();
    }

    @Override
    public void onTryAgainClicked() {
        // The page resets in both branches, before choosing what to reload.
        setCurrentPage(1);
        // With no user model, the profile itself never loaded, so the fragment pulls profile data
        // again; otherwise only this tab's data is reloaded.
        if (model.getUserModel() == null) {
            Fragment fragment = getCurrentTabFragment();
            if (fragment instanceof UserProfileFragment) {
                UserProfileFragment userProfileFragment = (UserProfileFragment) fragment;
                userProfileFragment.tryPullingProfileDataAgain();
            }
        } else {
            pullProfileTabData(null);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean connected) {
        // do nothing
    }

    public abstract PersonalProfileSelectionMenuPresenter getSelectionMenuPresenter();

    public void initializeSelectionMenu() {
        // Initialize the selection menu if there isn't already one.
        if (selectionMenuView == null) {
            selectionMenuView = new PersonalProfileSelectionMenuView(view.getContext());
            selectionMenuView.setPresenter(getSelectionMenuPresenter());
            // The menu starts hidden and is added to the container, with the subclass's selection
            // presenter driving it.
            selectionMenuView.hide();
            view.addView(selectionMenuView);
        }
    }

    public abstract void clearSelectedItems();

    /**
     * prtl is null unless the call comes from onPullToRefresh.
     */
    protected abstract void pullProfileTabData(@Nullable PullToRefreshLayout prtl);

    protected abstract void setCurrentPage(final int page);

    protected abstract boolean getIsPulling();

    protected abstract void unsubscribeApi();

    protected abstract void deselectAllItems();

    protected abstract void removeSelectedItemsFromRecyclerView();

    /**
     * onResume uses this list for the emptiness check, the bottom threshold and refilling the
     * adapter.
     */
    protected abstract List<FeedModel> getFeedModels();

}
