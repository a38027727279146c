package com.galledor.cam.studio.presenters;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionMediaApiObject;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;

import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.studio.adapters.SavedImagesAdapter;
import com.galledor.cam.studio.models.SavedImagesSharedData;

import java.util.ArrayList;
import java.util.List;

/**
 * An anonymous implementation of {@link VsnSuccess} for pulling more images from the server.
 */
final class SavedImagesPullSuccessCallback implements VsnSuccess
{
    final SavedImagesRecyclerViewPresenter presenter;
    final PullToRefreshLayout layout;

    SavedImagesPullSuccessCallback(SavedImagesRecyclerViewPresenter presenter,
                                   PullToRefreshLayout layout)
    {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public final void call(Object o) {
        final CollectionsMediaListApiResponse response = (CollectionsMediaListApiResponse) o;

        // The pulling flag and total count are updated before any view work, so they are set even
        // if a later step throws.
        SavedImagesSharedData.getInstance().setIsPulling(false);
        SavedImagesSharedData.getInstance().setTotalMediaCount(response.total);
        this.presenter.recyclerView.hideLoadingSpinner();

        // layout may be null; only a non-null layout is told that refreshing has ended.
        if (this.layout != null) {
            this.layout.onRefreshingComplete();
        }

        final List<BinImageModel> models = new ArrayList<>();

        for (final CollectionMediaApiObject media : response.medias) {
            models.add(new BinImageModel(media));
        }

        this.presenter.model.addFeedModels(models);
        ((SavedImagesAdapter) this.presenter.adapter).notifyDataSetChanged();
        // A saved-images page pushed over this one while this pull ran shows the same list, and asked for none.
        StudioMediaListSuccessCallback.notifySavedImagesPageOnTop(this.presenter.recyclerView.getContext());

        // When the current filter has no images the empty state shows. The page counter advances
        // whenever this page brought images (of any filter), so an empty answer leaves the next
        // pull, and the studio's ask, on the same page.
        if (SavedImagesSharedData.getInstance().getSavedImagesOfCurrentFilter().isEmpty()) {
            ((SavedImagesAdapter) this.presenter.adapter).showEmptyState();
        }
        if (!models.isEmpty()) {
            SavedImagesSharedData.getInstance().incrementPageCount();
        }
    }
}
