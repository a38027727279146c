/*
 * Success callback for one page of collection media. It wraps each returned media object in a
 * BinImageModel and starts pre-downloading the images. On a pull-to-refresh it clears the existing
 * items first, so the page replaces the list instead of extending it. It then appends the new
 * models, advances the page counter and clears the pulling flag. A personal profile whose
 * collection ends up empty gets the adapter's empty state.
 */
package com.galledor.cam.explore.profiles.presenter;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionMediaApiObject;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;

import com.galledor.cam.adapters.BaseRecyclerViewAdapter;
import com.galledor.cam.custom_views.pulltorefresh.PullToRefreshLayout;
import com.galledor.cam.explore.profiles.adapters.ProfileCollectionAdapter;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

final class CollectionsMediaSuccess implements VsnSuccess {
    final UserProfileCollectionPresenter presenter;
    final Context context;
    final PullToRefreshLayout layout;

    CollectionsMediaSuccess(UserProfileCollectionPresenter presenter, Context context, PullToRefreshLayout layout) {
        this.presenter = presenter;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public final void call(Object arg) {
        // The cast expects the collections API to deliver a CollectionsMediaListApiResponse. Any
        // other type throws ClassCastException.
        CollectionsMediaListApiResponse response = (CollectionsMediaListApiResponse) arg;
        List<CollectionMediaApiObject> collectionMediaList = response.medias;

        List<FeedModel> collectionDataObjects = new ArrayList<>();
        for (CollectionMediaApiObject media : collectionMediaList) {
            BinImageModel model = new BinImageModel(media);
            collectionDataObjects.add(model);
        }
        GlideUtil.preDownloadExploreModels(collectionDataObjects, context);

        // A non-null layout marks a refresh, so the old items are cleared before the new page is
        // added. Paging loads pass null and keep what is already listed.
        if (layout != null) {
            presenter.clearItems();
            layout.onRefreshingComplete();
        }

        presenter.view.showErrorState(false);
        ((BaseRecyclerViewAdapter) presenter.adapter).notifyDataSetChanged();
        presenter.model.addCollectionsFeedModels(collectionDataObjects);
        presenter.view.hideLoadingSpinner();
        // The page counter goes up by one for each successful response. For example, a response
        // for page 1 sets it to 2, and the next fetch asks for page 2.
        presenter.model.setCurrentCollectionsPage(presenter.model.getCurrentCollectionsPage() + 1);
        presenter.model.setIsPullingCollections(false);

        // If personal profile with no photos present an empty state.
        if (presenter.model.getCollectionsFeedModels().isEmpty() && presenter.model.isPersonalProfile()) {
            ((ProfileCollectionAdapter) presenter.adapter).showPersonalEmptyState();
        }
    }
}
