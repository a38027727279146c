/*
 * Drives the suggested users list. It builds the adapter and layout manager, fetches
 * recommendations and reacts to row taps for following, removing and opening profiles. Loading
 * goes through onPullToRefresh, which posts a request; its success or error callback then updates
 * the shared model, adapter and view. The model's pulling flag keeps one request in flight at a
 * time. initRecyclerView must run before any call that uses the adapter, and follow changes mark
 * the model so the following list gets reloaded.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.SimpleVsnSuccess;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.SuggestedUsersApi;
import co.galledor.vsn.response.SuggestedUserApiObject;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserSuggestionIgnoredEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

import com.galledor.cam.R;

public class SuggestedUsersRecyclerViewPresenter implements
        ISuggestedUsersItemPresenter, ISuggestedUsersFooterItemPresenter,
        IRecyclerViewPresenter {

    @SuppressWarnings("unused")
    private static final String TAG = SuggestedUsersRecyclerViewPresenter.class.getSimpleName();
    final SuggestedUsersRecyclerView recyclerView;
    final SuggestedUsersApi suggestedUsersApi;
    private final FollowsApi followsApi;
    /**
     * Created in initRecyclerView, so it is null until then; setModel, clearItems and
     * refreshFollowStatus depend on it.
     */
    SuggestedUsersAdapter adapter;
    /**
     * Replaced by setModel on restore; callbacks read it through this field, so they see the
     * current model.
     */
    SuggestedUsersModel model;

    // Removes the user from the list and asks the server to stop recommending them
    static void ignoreSuggestedUser(SuggestedUsersRecyclerViewPresenter presenter, Activity activity,
                                    SuggestedUserItem item) {
        // The row is removed locally before the server call, so it disappears whatever the
        // request's outcome.
        presenter.adapter.removeUser(item);
        // Sends false, while trackSuggestionIgnored sends true for the same event type.
        A.with(presenter.recyclerView.getContext())
                .track(new ContentUserSuggestionIgnoredEvent(false, presenter.model.getCurrentAlgorithm()));
        SuggestedUsersSuccessCallback success = new SuggestedUsersSuccessCallback(presenter);
        SuggestedUsersSimpleErrorHandler error = new SuggestedUsersSimpleErrorHandler(presenter, activity);
        presenter.suggestedUsersApi.ignoreRecommendation(VscoSecure.getAuthToken(activity),
                item.getSuggestedUserApiObject().getSiteId(), success, error);
    }

    /**
     * Logs the ignored event with the flag set to true, without removing the user or calling the
     * server.
     */
    static void trackSuggestionIgnored(SuggestedUsersRecyclerViewPresenter presenter) {
        A.with(presenter.recyclerView.getContext())
                .track(new ContentUserSuggestionIgnoredEvent(true, presenter.model.getCurrentAlgorithm()));
    }

    public SuggestedUsersRecyclerViewPresenter(SuggestedUsersRecyclerView view,
                                               SuggestedUsersModel model) {
        // Each API gets its own RestAdapterCache; onDestroy unsubscribes both.
        suggestedUsersApi = new SuggestedUsersApi(new RestAdapterCache());
        followsApi = new FollowsApi(new RestAdapterCache());
        this.recyclerView = view;
        this.model = model;
    }

    /**
     * Passes no layout, so the callbacks skip the pull indicator and the offline early exit below
     * does not apply.
     */
    public void initialRefresh() {
        onPullToRefresh(null);
    }

    @Override
    public void onScrollToBottom() {
        // no-op. FYI we use the footer to load again. See onFooterClicked()
    }

    @Override
    public void onPullToRefresh(final PullToRefreshLayout layout) {
        // Guards against overlapping requests; the flag is cleared only by the success callback,
        // the error callback or the offline branch below.
        if (model.isPulling()) {
            return;
        }

        model.setIsPulling(true);
        // Only a user pull, which supplies a layout, gets the offline view; loads started from
        // code still send the request and rely on the error callback.
        if (!NetworkUtils.isNetworkAvailable(recyclerView.getContext()) && layout != null) {
            recyclerView.showNoInternetView(true);
            layout.onRefreshingComplete();
            model.setIsPulling(false);
            return;
        }

        recyclerView.showLoadingSpinner();

        RecommendationsSuccessCallback callback = new RecommendationsSuccessCallback(this, layout);
        VsnError error = new RecommendationsErrorCallback(this, layout);
        String userId = AccountSettings.getUserId(recyclerView.getContext());
        // Sends the site-id list and algorithm stored from the last successful response; both are
        // null in a new model.
        suggestedUsersApi.getRecommendations(
                VscoSecure.getAuthToken(recyclerView.getContext()),
                userId,
                model.getPreviouslyViewedSuggestedUsers(),
                model.getCurrentAlgorithm(),
                callback,
                error);
    }

    @Override
    public void clearItems() {
        adapter.clearFeedModels();
    }

    @Override
    public void initRecyclerView(RecyclerView rv, PullToRefreshLayout layout, Context context) {
        FastScrollingLinearLayoutManager layoutManager = new FastScrollingLinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context);
        rv.addItemDecoration(itemDecoration);
        // The adapter is given the model's current item list and this presenter for row callbacks.
        adapter = new SuggestedUsersAdapter(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this, model.getSuggestedUserItems(), rv);
        rv.setAdapter(adapter);
        // layout must be non-null here, unlike in onPullToRefresh, because the listener is set on
        // it directly.
        PullToRefreshListener listener = new PullToRefreshListener(this, layout);
        layout.setOnRefreshListener(listener);
    }

    @Override
    public Parcelable getModel() {
        return model;
    }

    @Override
    public void setModel(Parcelable model) {
        // Restores a parcelled model and gives its items to the adapter, which must already exist.
        this.model = ((SuggestedUsersModel) model);
        adapter.addFeedModels(((SuggestedUsersModel) model).getSuggestedUserItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Fetches only when the list is empty, so coming back to the screen keeps suggestions
        // already loaded.
        if (model.getSuggestedUserItems().isEmpty()) {
            onPullToRefresh(null);
        }
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public void onDestroy() {
        // Empties the adapter, then unsubscribes both APIs created in the constructor.
        clearItems();
        suggestedUsersApi.unsubscribe();
        followsApi.unsubscribe();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // no-op
    }

    /**
     * Updates the row for siteId in the adapter and marks the following list for reloading, as
     * onFollowClicked does.
     */
    public void refreshFollowStatus(String siteId, boolean isFollowing) {
        adapter.refreshUser(siteId, isFollowing);
        model.setShouldRefreshFollowingList();
    }

    @Override
    public void onSuggestedUserClicked(SuggestedUserApiObject suggestedUser) {
        // The cast assumes the view's context is an Activity; the null check only guards a null
        // context.
        Activity activity = ((Activity) recyclerView.getContext());
        if (activity != null) {
            // With the navigation flag on, the profile is pushed as a fragment, which requires a
            // NavigationBaseActivity host; otherwise a profile activity is started for a result
            // with a right-side transition.
            if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
                NavigationBaseActivity nActivity = (NavigationBaseActivity) activity;
                UserProfileFragment userProfileFragment = UserProfileFragment.newInstance(
                        suggestedUser.getSiteId(),
                        null,
                        UserProfileFragment.TabDestination.IMAGES,
                        false);
                nActivity.pushNavigationPageToStack(userProfileFragment);
            } else {
                activity.startActivityForResult(
                        ProfileUtils.getProfileActivityIntentForSiteId(activity,
                                suggestedUser.getSiteId(), false, false),
                        2000);
                Utility.setTransition(activity, Utility.Side.Right, false);
            }
        }
    }

    /**
     * Each follow or unfollow request gets a new error handler bound to the originating activity.
     */
    private VsnError createErrorCallback(Activity activity) {
        return new SuggestedUsersErrorHandler(this, activity);
    }

    @Override
    public void onFollowClicked(SuggestedUserItem suggestedUserItem) {
        Activity originActivity = ((Activity) recyclerView.getContext());
        if (originActivity != null) {
            String authToken = VscoSecure.getAuthToken(originActivity);
            String siteId = suggestedUserItem.getSuggestedUserApiObject().getSiteId();
            // The item's current state picks the request: a followed user is unfollowed with a
            // no-op success callback, otherwise followed with a callback that logs the follow.
            if (suggestedUserItem.isFollowing()) {
                // unfollow logic
                followsApi.unfollow(
                        authToken, siteId,
                        new SimpleVsnSuccess<>(),
                        createErrorCallback(originActivity));
            } else {
                // follow logic
                FollowSuccessCallback callback = new FollowSuccessCallback(this, originActivity, siteId);
                VsnError error = createErrorCallback(originActivity);
                followsApi.follow(authToken, siteId, callback, error);
            }
            // Toggled right after sending, without waiting for the server, so
            // FollowClickListener's button redraw shows the new state at once.
            suggestedUserItem.toggleFollowing();
            model.setShouldRefreshFollowingList();
        }
    }

    @Override
    public void onRemoveUserClicked(SuggestedUserItem item) {
        Activity activity = (Activity) recyclerView.getContext();

        if (activity != null) {
            // Removal waits for confirmation in a dialog; the listener, holding this presenter,
            // the activity and the item, acts on the answer.
            String message = activity.getResources().getString(R.string.suggested_users_remove);
            SuggestedUserDialogListener dialogListener = new SuggestedUserDialogListener(this, activity, item);
            Utility.showDialog(message, false, activity, dialogListener);
        }
    }

    @Override
    public void onFooterClicked() {
        // Jumps to the top, then requests a new batch that replaces the list; with no layout, no
        // offline check is made.
        recyclerView.fastScrollToTop();
        onPullToRefresh(null);
    }
}
