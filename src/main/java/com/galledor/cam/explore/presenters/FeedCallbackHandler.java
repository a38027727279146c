/*
 * Receives the results of an explore feed request for the presenter and applies them to its model,
 * adapter and view. A success appends the page, or replaces everything if a pull-to-refresh is
 * running. It then stores the next cursor and clears the pulling flag that loadFeed set. A generic
 * error just stops the indicators and clears the flag, while the HTTP and network error paths
 * choose what to show.
 */
package com.galledor.cam.explore.presenters;

import co.galledor.vsn.response.ApiResponse;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.explore.data.ExploreFeedCallback;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.List;

import com.galledor.cam.R;

final class FeedCallbackHandler implements ExploreFeedCallback {

    final ExploreRecyclerViewPresenter presenter;

    FeedCallbackHandler(ExploreRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFeedItemsRetrieved(List<FeedModel> feedModels, String nextCursor) {
        GlideUtil.preDownloadExploreModels(feedModels, presenter.view.getContext());

        // During a refresh the old items are dropped before the new page is added, so the refresh
        // replaces the feed instead of appending to it.
        if (presenter.view.isRefreshing()) {
            presenter.model.clearFeedModels();
            presenter.clearItems();
            presenter.view.onRefreshingComplete();
        }

        presenter.model.addFeedModels(feedModels);
        ((BaseRecyclerViewAdapter) presenter.adapter).notifyDataSetChanged();

        presenter.view.hideLoadingSpinner();
        presenter.model.setNextCursor(nextCursor);
        presenter.model.setIsPulling(false);
    }

    @Override
    public final void onError() {
        if (presenter.view.isRefreshing()) {
            presenter.view.onRefreshingComplete();
        }

        presenter.view.hideLoadingSpinner();
        presenter.model.setIsPulling(false);
    }

    @Override
    public final void onHttpError(ApiResponse error) {
        // Being offline takes priority over any server text; otherwise the server's message is
        // shown, and failing that a generic explore loading message.
        if (!NetworkUtils.isNetworkAvailable(presenter.view.getContext())) {
            presenter.showNoInternetState();
        } else if (error != null && error.hasErrorMessage()) {
            presenter.view.showErrorMessage(error.getMessage());
        } else {
            presenter.view.showErrorMessage(presenter.view.getContext().getString(R.string.explore_loading_error_message));
        }
    }

    @Override
    public final void onNetworkError() {
        presenter.showNoInternetState();
    }

    @Override
    public final void showGenericErrorMsg() {
        presenter.view.showErrorMessage(
                presenter.view.getContext().getString(R.string.error_network_failed));
    }
}
