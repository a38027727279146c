/*
 * Runs paged image searches for the model's search term and puts the results into the shared feed
 * list that the adapter displays. It also times a ContentSearchedEvent for each first-page search.
 * Scroll-to-bottom, pull-to-refresh, tab selection and retry all go through pullSearchResults.
 * That method builds a response callback and an error callback; each clears isFetching, updates
 * the view, and either tracks the event or parks it in pendingEvent until
 * onRecyclerViewPageSelected runs. The page number lives in the SearchImageDetailSharedData
 * singleton, which this class resets and the response callback advances. initRecyclerView must run
 * before clearItems or any result, because both use the adapter.
 */
package com.galledor.cam.explore.search.image;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.SearchApi;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.search.ISearchRecyclerViewPresenter;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.VscoSecure;

public class SearchImageRecyclerViewPresenter implements
        IGridItemPresenter,
        ISearchRecyclerViewPresenter,
        IRecyclerViewPresenter,
        IErrorStatePresenter {

    SearchImageRecyclerView view;
    SearchImageModel model;
    IFeedModelAdapter adapter;
    /**
     * Set when a request starts and cleared by either callback; onScrollToBottom and
     * onPullToRefresh do nothing while it is true, which keeps them from stacking page loads.
     */
    boolean isFetching;
    /**
     * One instance is reused for every search; unsubscribe is called on it before each new request
     * and on destroy.
     */
    private final SearchApi searchApi = new SearchApi(new RestAdapterCache());

    /**
     * Holds onto the latest ContentSearchedEvent, if it has not yet been tracked. Tracking is
     * deferred until the search tab has become the active tab.
     */
    @Nullable
    private ContentSearchedEvent pendingEvent;

    public SearchImageRecyclerViewPresenter(SearchImageRecyclerView view, SearchImageModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * To be called to fetch photos based on a search term
     *
     * @param trackImmediately indicates whether the caller would like the attempt event to be
     * tracked immediately or if it will not be able to be tracked immediately. If it is not
     * able to be tracked immediately, it will be deferred.
     */
    @Override
    public void pullSearchResults(@Nullable final PullToRefreshLayout pullToRefreshLayout, final boolean trackImmediately) {
        // With no term there is nothing to search, so this returns without touching isFetching or
        // the view.
        if (TextUtils.isEmpty(model.getSearchTerm())) {
            return;
        }

        searchApi.unsubscribe();

        // The offline check stops the request only when a refresh layout was given; calls with a
        // null layout still send the request, and any failure reaches the error callback.
        if (!NetworkUtils.isNetworkAvailable(view.getContext()) && pullToRefreshLayout != null) {
            view.showNoInternetView(true);
            pullToRefreshLayout.onRefreshingComplete();
            return;
        }

        isFetching = true;
        // If pullToRefreshLayout is null, this is a fresh screen so show the spinner
        if (pullToRefreshLayout == null) {
            view.showLoadingSpinner();
        }

        // 0 means a fresh search; the response callback advances the page after each page it
        // applies.
        final int page = SearchImageDetailSharedData.getInstance().getPage();

        String authToken = VscoSecure.getAuthToken(view.getContext());

        //Initialize proper callback and track content searching when fetching the first page
        ContentSearchedEvent contentSearchedEvent = null;
        // Only first-page requests create an event; later pages pass null, and both callbacks skip
        // tracking when it is null.
        if (page == 0) {
            contentSearchedEvent = new ContentSearchedEvent(model.getSearchTerm(), "image");
            contentSearchedEvent.start();
        }

        // Each callback captures this call's page and layout, so results are applied against the
        // request that produced them.
        final SearchImagesResponseCallback searchImagesResponseCallback =
            new SearchImagesResponseCallback(
                this, contentSearchedEvent, trackImmediately, pullToRefreshLayout, page);

        final SearchImagesErrorCallback searchImagesErrorCallback =
            new SearchImagesErrorCallback(this, pullToRefreshLayout, contentSearchedEvent, trackImmediately);

        //Get search results
        searchApi.searchImages(authToken, model.getSearchTerm(), page,
            searchImagesResponseCallback,
            searchImagesErrorCallback);
    }

    @Override
    public void onScrollToBottom() {
        if (!isFetching) {
            pullSearchResults(null, true);
        }
    }

    /** Handler for pull to refresh. */
    @Override
    public void onPullToRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (!isFetching) {
            // Resetting to page 0 makes the refresh replace the list on success and start a new
            // tracked event.
            SearchImageDetailSharedData.getInstance().resetCurrentPage();
            pullSearchResults(pullToRefreshLayout, true);
        }
    }

    @Override
    public void clearItems() {
        // Empties the adapter, resets the page to 0 and clears the singleton's feed list, which is
        // the list handed to the adapter in initRecyclerView.
        adapter.clearFeedModels();
        SearchImageDetailSharedData.getInstance().resetCurrentPage();
        SearchImageDetailSharedData.getInstance().getFeedModels().clear();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, final PullToRefreshLayout layout,
                                 Context context) {
        recyclerView.setLayoutManager(new FastScrollingLinearLayoutManager(context));
        // The adapter displays the singleton's feed list, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new SearchImageAdapter(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this,
                this,
                SearchImageDetailSharedData.getInstance().getFeedModels());
        recyclerView.setAdapter((SearchImageAdapter) adapter);
        layout.setOnRefreshListener(new PullRefreshListener(this, layout));
    }

    @Override
    public Parcelable getModel() {
        return model;
    }

    @Override
    public void setModel(Parcelable model) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Unsubscribes any in-flight search when the view is torn down.
        searchApi.unsubscribe();
    }

    @Override
    public void onGridItemImageClicked(View imageView, FeedModel item, int position) {
        view.startDetailActivity(imageView, position);
    }

    @Override
    public void onGridItemTextClicked(FeedModel item) {
        view.openUserGridActivity(item.getSiteId(), false, false);
    }

    @Override
    public void onNetworkConnectionChanged(boolean hasNetworkConnection) {
    }

    @Override
    public void onRecyclerViewPageSelected(final String searchTerm) {
        // The tab is now active, so any deferred event is tracked first, even when no new search
        // follows.
        if (pendingEvent != null) {
            A.with(view.getContext()).track(pendingEvent);
            pendingEvent = null;
        }
        // A new search starts only for a non-empty term that differs from the current one;
        // selecting with "cats" while the model holds "cats" only tracks, while "dogs" sets the
        // term and fetches.
        if (searchTerm == null || searchTerm.isEmpty() || (searchTerm.equals(model.getSearchTerm()))) {
            return;
        }
        model.setSearchTerm(searchTerm);
        pullSearchResults(null, true);
    }

    /**
     * Tracks now or keeps the event for onRecyclerViewPageSelected; a later deferred event
     * replaces an earlier one that was never tracked.
     */
    void trackOrDefer(ContentSearchedEvent event,
                              final boolean trackImmediately) {
        if (trackImmediately) {
            A.with(view.getContext()).track(event);
        } else {
            pendingEvent = event;
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Retry restarts from page 0 with a null layout, so the loading spinner shows.
        SearchImageDetailSharedData.getInstance().resetCurrentPage();
        pullSearchResults(null, true);
    }
}
