/*
 * Success callback for a profile image page request. It wraps each returned media object in a
 * UserImageItemModel and starts preloading their images. When the request came from
 * pull-to-refresh it drops the old items first; otherwise it appends. It then adds the new models
 * to the presenter's model, advances the page counter and clears the pulling flag. A personal
 * profile whose list is still empty gets the adapter's empty state.
 */
package com.galledor.cam.explore.profiles.presenter;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.GridMediasApiResponse;
import co.galledor.vsn.response.MediaApiObject;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.profiles.adapters.ProfileImagesAdapter;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle the success of a network request
 */
final class ProfileImagesLoadSuccessListener implements VsnSuccess {
    final UserProfileImagesPresenter presenter;
    /**
     * Non-null only for refresh requests, and this decides between replacing the items and
     * appending to them.
     */
    final PullToRefreshLayout refreshLayout;

    ProfileImagesLoadSuccessListener(UserProfileImagesPresenter presenter, PullToRefreshLayout refreshLayout) {
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void call(Object response) {
        // The response must be a GridMediasApiResponse, or this cast fails.
        GridMediasApiResponse gridMediasApiResponse = (GridMediasApiResponse) response;
        List<MediaApiObject> mediaApiObjects = gridMediasApiResponse.getMedias();
        List<FeedModel> list = new ArrayList<FeedModel>();
        for (MediaApiObject mediaApiObject : mediaApiObjects) {
            final UserImageItemModel userImageItemModel = new UserImageItemModel(mediaApiObject);
            list.add(userImageItemModel);
        }
        // Preloading starts before the list is changed, using the view's Context.
        GlideUtil.preDownloadExploreModels(list, presenter.view.getContext());

        //a refresh layout is only passed in when refreshing, so the old items are replaced
        if (refreshLayout != null) {
            // Old items are cleared before the new page is added, so a refresh shows only fresh
            // results.
            presenter.clearItems();
            refreshLayout.onRefreshingComplete();
        }
        presenter.view.showErrorState(false); //hide the error view if it was visible from before
        ((BaseRecyclerViewAdapter) presenter.adapter).notifyDataSetChanged();
        presenter.model.addImagesFeedModels(list);
        presenter.view.hideLoadingSpinner();
        // Each successful load moves the page counter up by one; for example, page 2 becomes 3 for
        // the next request.
        presenter.model.setCurrentImagesPage(presenter.model.getCurrentImagesPage() + 1);
        // Clearing the flag allows the next page to be requested.
        presenter.model.setIsPullingImages(false);
        // Checks the whole accumulated list, not just this page, so an empty later page on a
        // profile that already has images shows no empty state.
        if (presenter.model.getImageFeedModels().isEmpty() && presenter.model.isPersonalProfile()) {
            ((ProfileImagesAdapter) presenter.adapter).showPersonalEmptyState();
        }
    }
}
