/*
 * Applies a successful suggestions response to the presenter's model, adapter and view. It stores
 * the algorithm and a comma-joined list of the returned site ids, which the presenter sends with
 * its next request. It then replaces the list with the new batch, keeps a footer in place and ends
 * the loading state. The first batch also logs a suggestions-shown event, once per model.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.SuggestedUserApiObject;
import co.galledor.vsn.response.SuggestedUsersApiResponse;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentUserSuggestionsShownEvent;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;

import java.util.List;

final class RecommendationsSuccessCallback implements VsnSuccess<SuggestedUsersApiResponse> {
    final SuggestedUsersRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    RecommendationsSuccessCallback(SuggestedUsersRecyclerViewPresenter presenter, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void call(SuggestedUsersApiResponse res) {
        List<SuggestedUserApiObject> userSuggestions = res.getSuggestedUsers();
        StringBuilder builder = new StringBuilder();
        // Joins site ids with commas and no trailing comma, e.g. ids 12, 34, 56 give "12,34,56";
        // an empty list gives an empty string.
        for (int i = 0; i < userSuggestions.size(); i++) {
            builder.append(userSuggestions.get(i).getSiteId());
            if (i != userSuggestions.size() - 1) {
                builder.append(",");
            }
        }
        String previouslyViewed = builder.toString();
        presenter.model.setCurrentAlgorithm(String.valueOf(res.getAlgorithm()));
        presenter.model.setPreviouslyViewedSuggestedUsers(previouslyViewed);
        // The footer is added only once, so repeated refreshes do not stack footers.
        if (!presenter.adapter.hasFooter()) {
            presenter.adapter.addFooterDelegate(presenter);
        }
        // An empty batch switches the view to its error state.
        presenter.recyclerView.showErrorState(userSuggestions.isEmpty());
        // The model list and the adapter are both emptied before the new batch is added, so the
        // list shows only this response's users.
        presenter.model.clearSuggestedUserItems();
        presenter.clearItems();
        if (layout != null) {
            layout.onRefreshingComplete();
        }
        presenter.adapter.notifyDataSetChanged();
        presenter.model.addSuggestedUserListItems(userSuggestions);
        presenter.adapter.addFeedModels(presenter.model.getSuggestedUserItems());
        presenter.adapter.notifyDataSetChanged();
        presenter.recyclerView.hideLoadingSpinner();
        presenter.model.setIsPulling(false);

        // log metrics for the first batch of users that was loaded
        if (!presenter.model.isSuggestionsShownMetricLogged()) {
            A.with(presenter.recyclerView.getContext())
                    .track(new ContentUserSuggestionsShownEvent(presenter.model.getCurrentAlgorithm(), userSuggestions.size()));
            presenter.model.setSuggestionsShownMetricLogged(true);
        }
    }
}
