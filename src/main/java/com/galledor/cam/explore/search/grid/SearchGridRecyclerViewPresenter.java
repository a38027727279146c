/*
 * Drives the people search tab. It pages grid results from the search API into a SearchGridModel
 * and builds the adapter over the model's result list. It also handles follow and profile taps.
 * Results arrive through SearchGridResultsCallback and SearchGridErrorHandler, which reach back
 * into this presenter's package fields. Search analytics events are created only for page 0, then
 * tracked at once or held in pendingSearchEvent until the page is selected. initRecyclerView must
 * run before clearItems or any result callback, because adapter is null until then.
 */
package com.galledor.cam.explore.search.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.SimpleVsnSuccess;
import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.SearchApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.explore.profiles.views.UserProfileFragment;
import com.galledor.cam.explore.search.ISearchRecyclerViewPresenter;
import com.galledor.cam.explore.search.IUserGridItemPresenter;
import com.galledor.cam.explore.search.SearchResult;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.signin.SignInModalActivity;
import com.galledor.cam.grid.user.ProfileUtils;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

public class SearchGridRecyclerViewPresenter implements ISearchRecyclerViewPresenter,
        IUserGridItemPresenter, IRecyclerViewPresenter, IErrorStatePresenter {
    private static final String className = SearchGridRecyclerViewPresenter.class.getSimpleName();
    private final RestAdapterCache restAdapterCache = new RestAdapterCache();
    private final SearchApi searchApi = new SearchApi(restAdapterCache);
    private final FollowsApi followsApi = new FollowsApi(restAdapterCache);

    /**
     * Set when a request starts and cleared by the results callback. While set, scroll-to-bottom
     * and pull-to-refresh are ignored.
     */
    boolean isLoading = false;
    SearchGridRecyclerView view;
    IFeedModelAdapter adapter;
    SearchGridModel model;
    /**
     * Holds at most one finished search event whose tracking was deferred; the next page selection
     * sends and clears it.
     */
    private ContentSearchedEvent pendingSearchEvent;

    // Marks the search event as failed and tracks it
    static void onSearchError(SearchGridRecyclerViewPresenter presenter, int errorCode, String errorMessage,
                              ContentSearchedEvent event, boolean shouldTrackNow) {
        // The event is stopped with FAILURE before tracking, so it records the outcome. Tracking
        // follows the same now-or-deferred rule as success.
        event.stop(AttemptEvent.Result.FAILURE);
        event.setErrorProperties(errorCode, errorMessage);
        presenter.trackSearchEvent(event, shouldTrackNow);
    }

    public SearchGridRecyclerViewPresenter(SearchGridRecyclerView view,
                                           SearchGridModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void pullSearchResults(@Nullable final PullToRefreshLayout refreshLayout,
                                  final boolean shouldTrackNow) {

        // A null or empty term returns before any view, flag or request changes.
        if (TextUtils.isEmpty(model.getSearchTerm())) {
            return;
        }

        // The previous search subscription is dropped before a new request, so an older response
        // should not land on newer results.
        searchApi.unsubscribe();

        // The offline view is shown only for pull-to-refresh. With a null refreshLayout the
        // request is sent even with no network.
        if (!NetworkUtils.isNetworkAvailable(view.getContext()) && refreshLayout != null) {
            view.showNoInternetView(true);
            refreshLayout.onRefreshingComplete();
        } else {
            // Set before the request so overlapping scroll or refresh triggers are ignored until
            // the callback clears it.
            isLoading = true;

            // Show loading spinner if we didn't come from a pull to refresh
            if (refreshLayout == null) {
                view.showLoadingSpinner();
            }

            // The page is captured here and passed to the callback, which uses 0 to mean replace
            // old results. For example, after two loaded pages this is 2 and no event is created.
            final int page = model.getCurrentPage();
            final ContentSearchedEvent event;
            if (page == 0) {
                //only track a search event when this is a new search
                event = new ContentSearchedEvent(
                        model.getSearchTerm(),
                        "people"
                );
                // Started before the request; the callbacks stop it with SUCCESS or FAILURE.
                event.start();
            } else {
                event = null;
            }

            //handle success, call callback.call(SearchGridApiResponse)
            SearchGridResultsCallback callback =
                    new SearchGridResultsCallback(this,
                            event, shouldTrackNow, refreshLayout, page);

            //handle error
            SearchGridErrorHandler errorHandler = new SearchGridErrorHandler(this,
                    refreshLayout, event, shouldTrackNow);

            searchApi.searchGrids(VscoSecure.getAuthToken(view.getContext()),
                    model.getSearchTerm(), page, callback, errorHandler);
        }
    }

    @Override
    public void onScrollToBottom() {
        // Ignored while a request is outstanding, because the page only advances on success and
        // the same page would be fetched twice.
        if (isLoading) {
            return;
        }

        // currentPage is left unchanged, so this fetches the next page. The null layout makes the
        // loading spinner show.
        pullSearchResults(null, true);
    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout refreshLayout) {
        if (isLoading) {
            return;
        }

        // Back to page 0, so the callback replaces old items and a new search event is tracked.
        model.resetCurrentPage();
        pullSearchResults(refreshLayout, true);
    }

    @Override
    public void clearItems() {
        // Resets to a first-page state: empties the adapter, sets the page to 0 and drops the
        // stored results.
        adapter.clearFeedModels();
        model.resetCurrentPage();
        model.clearSearchApiObjects();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView,
                                 PullToRefreshLayout refreshLayout,
                                 Context context) {
        recyclerView.setLayoutManager(new FastScrollingLinearLayoutManager(context));

        // The adapter gets the model's own result list, and this presenter serves as both item and
        // error-state presenter.
        adapter = new SearchGridAdapter((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, this, model.getGridsApiObject());
        recyclerView.setAdapter((SearchGridAdapter)adapter);

        refreshLayout.setOnRefreshListener(new SearchGridRefreshListener(this, refreshLayout));
    }

    @Override
    public Parcelable getModel() {
        // Exposes the Parcelable model so the caller can save the search state.
        return model;
    }

    @Override
    public void setModel(Parcelable model) {
    }

    @Override
    public void onFollowButtonClicked(final SearchResult user) {
        //SUCCESS
        SearchGridFollowCallback successCallback =
                new SearchGridFollowCallback(this, user);

        //FAILURE
        SearchGridFollowErrorHandler failureCallback =
                new SearchGridFollowErrorHandler(this, user);

        // Signed-out users get the sign-in modal with request code 101 and no follow call. The
        // user's follow flag stays unchanged.
        if (GridManager.getGridStatus(view.getContext()) != GridManager.GridStatus.LOGGED_IN) {
            Intent i = new Intent(view.getContext(), SignInModalActivity.class);
            ((Activity) view.getContext()).startActivityForResult(i, 101);
            Utility.setTransition(((Activity) view.getContext()), Utility.Side.Bottom, false);
        } else {
            String authToken = VscoSecure.getAuthToken(view.getContext());

            // Follow uses a callback that handles success. Unfollow ignores success, and both
            // share the same failure handler.
            if (!user.isFollowing()) {
                followsApi.follow(authToken, user.getSiteId(), successCallback,
                        failureCallback);
            } else {
                followsApi.unfollow(authToken, user.getSiteId(),
                        new SimpleVsnSuccess<>(), failureCallback);
            }

            // The flag flips right after the request is sent, matching the button
            // FollowClickListener already redrew. The failure handler holds this same user object.
            user.setFollowing(!user.isFollowing());
        }
    }

    @Override
    public void onUserClicked(SearchResult user) {
        // The new navigation pushes a profile fragment, so the context must be a
        // NavigationBaseActivity. Otherwise a profile activity starts with a right-side
        // transition.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            ((NavigationBaseActivity) view.getContext()).pushNavigationPageToStack(
                    UserProfileFragment.newInstance(user.getSiteId(),
                    null, null, false));
        }
        else {
            Intent intent = ProfileUtils.getProfileActivityIntentForSiteId(view.getContext(),
                    user.getSiteId(), false, false);
            view.getContext().startActivity(intent);

            Utility.setTransition((Activity) view.getContext(),
                    Utility.Side.Right, false);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Both API subscriptions are dropped so no callback reaches the view after destroy.
        searchApi.unsubscribe();
        followsApi.unsubscribe();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onRecyclerViewPageSelected(String searchText) {
        // An event deferred by trackSearchEvent is sent once, on the next selection, and then
        // cleared.
        if (pendingSearchEvent != null) {
            A.with(view.getContext()).track(pendingSearchEvent);
            pendingSearchEvent = null;
        }

        // Only a non-empty term that differs from the stored one starts a search. Reselecting a
        // page with the same term "cats" fetches nothing.
        if (searchText != null && !searchText.isEmpty() && !searchText.equals(model.getSearchTerm())) {
            model.setSearchTerm(searchText);
            pullSearchResults(null, true);
        }
    }

    /**
     * Either tracks at once or stores the event, replacing any one already pending.
     */
    final void trackSearchEvent(ContentSearchedEvent searchEvent, boolean shouldTrackNow) {
        if (shouldTrackNow) {
            A.with(view.getContext()).track(searchEvent);

        } else {
            pendingSearchEvent = searchEvent;
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Retries from page 0 with the loading spinner and immediate tracking.
        model.resetCurrentPage();
        pullSearchResults(null, true);
    }
}
