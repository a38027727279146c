/*
 * Drives journal search for SearchJournalRecyclerView: it issues paged searchJournal calls through
 * SearchApi, and the SearchResponseCallback and SearchErrorCallback it creates write results back
 * into its model, adapter, view and loading flag. initRecyclerView must run before clearItems or
 * any result handling, because it creates the adapter those paths use. A page-0 request starts a
 * ContentSearchedEvent, which the callbacks either track at once or park in deferredEvent until
 * the next page selection. Article and author clicks open either a navigation page or an activity,
 * depending on the NAVIGATION decider flag.
 */
package com.galledor.cam.explore.search.journal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.SearchApi;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSearchedEvent;
import com.galledor.cam.article.ArticleActivity;
import com.galledor.cam.article.ArticleFragment;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.custom_views.recyclerviewwithheader.FastScrollingLinearLayoutManager;
import com.galledor.cam.explore.interfaces.IArticleItemPresenter;
import com.galledor.cam.explore.search.ISearchRecyclerViewPresenter;
import com.galledor.cam.interfaces.IFeedModelAdapter;
import com.galledor.cam.interfaces.IRecyclerViewPresenter;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.navigation.errortate.IErrorStatePresenter;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;
import com.galledor.cam.utility.VscoSecure;

/**
 * This presenter controls the articles search api calls for the journal search screens.
 */
public class SearchJournalRecyclerViewPresenter implements IArticleItemPresenter, ISearchRecyclerViewPresenter,
        IRecyclerViewPresenter, IErrorStatePresenter {

    /**
     * True while a request is in flight; set before each call and cleared by both callbacks, it
     * stops scroll-to-bottom and pull-to-refresh from starting overlapping requests.
     */
    boolean loading;

    private final SearchApi searchApi;

    SearchJournalRecyclerView view;
    SearchJournalModel model;
    IFeedModelAdapter adapter;
    /**
     * A finished search event whose tracking was deferred; onRecyclerViewPageSelected sends it and
     * clears it.
     */
    private ContentSearchedEvent deferredEvent;

    public SearchJournalRecyclerViewPresenter(SearchJournalRecyclerView view,
                                              SearchJournalModel model) {
        this.searchApi = new SearchApi(new RestAdapterCache());
        this.view = view;
        this.model = model;
    }

    @Override
    public void pullSearchResults(@Nullable final PullToRefreshLayout layout, boolean trackEventNow) {
        // A null or empty term returns before any earlier request is unsubscribed.
        if (TextUtils.isEmpty(model.getSearchTerm())) return;
        searchApi.unsubscribe();
        // The offline short-cut only applies to pull-to-refresh: with a layout, the no-internet
        // view is shown and no request is made, while with a null layout the request still goes
        // out and any failure reaches SearchErrorCallback.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            if (layout != null) {
                view.showNoInternetView(true);
                layout.onRefreshingComplete();
                return;
            }
        }

        loading = true;
        // A pull-to-refresh has its own indicator, so the spinner is shown only for scroll,
        // page-select and try-again requests.
        if (layout == null) {
            view.showLoadingSpinner();
        }

        final int page = model.getCurrentPage();
        final ContentSearchedEvent event;
        // Only first pages are measured: a new term's page-0 request starts an event, while a
        // scroll that loads page 2 passes null and records nothing.
        if (page == 0) {
            event = new ContentSearchedEvent(model.getSearchTerm(), "journal");
            event.start();
        } else {
            event = null;
        }

        final SearchResponseCallback onSearchApiResponse = new SearchResponseCallback(this,
                event, trackEventNow, layout, page);

        final SearchErrorCallback onSearchApiError = new SearchErrorCallback(this,
                layout, event, trackEventNow);

        // The page is read once and handed to the success callback, so the callback handles the
        // page that was requested even if the model changes before the response arrives.
        searchApi.searchJournal(VscoSecure.getAuthToken(view.getContext()),
                model.getSearchTerm(),
                page,
                onSearchApiResponse,
                onSearchApiError);
    }

    @Override
    public void onScrollToBottom() {
        // Skipped while loading, so repeated bottom-of-list scrolls cause one request until a
        // callback clears the flag.
        if (!loading)
            pullSearchResults(null, true);
    }

    @Override
    public void onPullToRefresh(PullToRefreshLayout refreshLayout) {
        if (!loading) {
            // Going back to page 0 makes the success callback replace the list instead of
            // appending to it.
            model.resetCurrentPage();
            pullSearchResults(refreshLayout, true);
        }
    }

    @Override
    public void clearItems() {
        // Requires initRecyclerView to have created the adapter first.
        adapter.clearFeedModels();
        model.resetCurrentPage();
        model.clearSearchApiObjects();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView, PullToRefreshLayout refreshLayout, Context context) {
        recyclerView.setLayoutManager(new FastScrollingLinearLayoutManager(context));

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // The presenter acts both as the article click handler and as the error-state presenter;
        // the adapter is built over the model's own result list.
        adapter = new SearchJournalAdapter(layoutInflater, this, this, model.getArticleApiObjects());
        recyclerView.setAdapter((SearchJournalAdapter) adapter);

        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this, refreshLayout));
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
        // not needed
    }

    @Override
    public void onPause() {
        // not needed
    }

    @Override
    public void onDestroy() {
        searchApi.unsubscribe();
    }

    @Override
    public void onArticleItemClicked(FeedModel articleApiObject) {
        // Both paths identify the article by getImageId, which for SearchArticleItemModel is the
        // API object's _meta._id.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            final ArticleFragment articleFragment = ArticleFragment.newInstance(articleApiObject.getImageId());
            final NavigationBaseActivity navigationBaseActivity = (NavigationBaseActivity)view.getContext();
            navigationBaseActivity.pushNavigationPageToStack(articleFragment);
        } else {
            Intent intent = new Intent(view.getContext(), ArticleActivity.class);
            intent.putExtra("key_article_id", articleApiObject.getImageId());
            view.getContext().startActivity(intent);
            Utility.setTransition((Activity) view.getContext(), Side.Right, false);
        }
    }

    @Override
    public void onArticleItemUserNameClicked(FeedModel articleApiObject) {
        // Opens the author's profile on the articles tab (showCollection false, showArticles
        // true).
        view.openUserGridActivity(articleApiObject.getSiteId(), false, true);
    }

    /**
     * Tracks any deferred search event, then searches for the new term if it differs from the current one.
     */
    @Override
    public void onRecyclerViewPageSelected(String searchTerm) {
        // Any deferred event is sent on the next page selection, whether or not the term changed.
        if (deferredEvent != null) {
            A.with(view.getContext()).track(deferredEvent);
            deferredEvent = null;
        }

        // Searches only for a non-null, non-empty term that differs from the current one, so
        // reselecting the same page does not repeat the request.
        if (searchTerm != null && !searchTerm.isEmpty() && !searchTerm.equals(model.getSearchTerm())) {
            model.setSearchTerm(searchTerm);
            pullSearchResults(null, true);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean connected) {
        // purposely blank.
    }

    final void trackSearchEvent(ContentSearchedEvent event, boolean trackEventNow) {
        // Every pullSearchResults call in this presenter passes true; false parks the event until
        // onRecyclerViewPageSelected, replacing any event already parked.
        if (trackEventNow) {
            A.with(view.getContext()).track(event);
        } else {
            deferredEvent = event;
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Try again restarts at page 0 with no refresh layout, so the loading spinner is shown.
        model.resetCurrentPage();
        pullSearchResults(null, true);
    }
}
