package com.galledor.cam.grid.user.vsco.presenters;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.GridMediasApiResponse;
import co.galledor.vsn.response.MediaApiObject;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.grid.user.vsco.models.VscoUserProfileSharedData;
import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This Action (consumer of data) will consume a models data and presumably do something with it.
 * API Success callback handler for a user gridapi response
 */
final class ProfileImagesSuccessCallback implements VsnSuccess {

    final VscoUserProfileRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    /**
     * @param presenter The profile presenter to handle user interactions with the profile
     * @param pullToRefreshLayout The view that contains, and should refresh on scroll, the profile
     */
    ProfileImagesSuccessCallback(VscoUserProfileRecyclerViewPresenter presenter,
                                 PullToRefreshLayout pullToRefreshLayout) {
        this.presenter = presenter;
        layout = pullToRefreshLayout;
    }

    /**
     * The response must be a GridMediasApiResponse, or the cast throws ClassCastException. Each
     * media becomes one UserImageItemModel, kept in response order.
     */
    @Override
    public final void call(Object response) {
        GridMediasApiResponse profileResponse = (GridMediasApiResponse) response;

        List<MediaApiObject> responseMedias = profileResponse.getMedias();
        List<FeedModel> feedModels = new ArrayList<>();
        for (MediaApiObject imageObject : responseMedias) {
            UserImageItemModel itemModel = new UserImageItemModel(imageObject);
            feedModels.add(itemModel);
        }

        // A refresh clears the model, the adapter and the presenter's items first, so the new page
        // replaces the old content instead of being appended to it.
        if (layout != null) {
            // Refreshing the images
            presenter.profileModel.clearImagesFeedModels();
            presenter.adapter.clearFeedModels();
            presenter.clearItems();

            layout.onRefreshingComplete();
        }

        ((BaseRecyclerViewAdapter) presenter.adapter).notifyDataSetChanged();
        presenter.profileModel.addImagesFeedModels(feedModels);
        presenter.adapter.addFeedModels(feedModels);

        presenter.recyclerView.hideLoadingSpinner();
        // The detail pager pages on from the page loaded here.
        VscoUserProfileSharedData.getInstance().setCurrentPage(presenter.profileModel.getCurrentImagesPage());
        // Advances by one on every success, even when the response holds no medias; for example,
        // page 2 becomes 3.
        presenter.profileModel.setCurrentImagesPage(presenter.profileModel.getCurrentImagesPage() + 1);
        presenter.profileModel.setIsPullingImages(false);
    }
}
