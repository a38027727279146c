/*
 * Turns a successful feed response into item models and appends them to the adapter's model. Each
 * response item becomes a collection, image or article model according to its feed type, and items
 * of other types are dropped. The new models are pre-downloaded and added, the pager is refreshed,
 * and the next cursor is saved for the following fetch.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FeedApiResponse;

import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.explore.ExploreCollectionItemModel;
import com.galledor.cam.explore.ExploreImageItemModel;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

final class FeedFetchSuccessListener implements VsnSuccess {

    final ExploreDetailPagerAdapter adapter;

    FeedFetchSuccessListener(final ExploreDetailPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(final Object response) {
        final FeedApiResponse res = (FeedApiResponse) response;
        // Cleared before the conversion, so a later page can start a new fetch even if the code
        // below throws.
        adapter.currentlyFetchingMoreImages = false;
        final List<FeedApiResponse.FeedApiObject> listIn = res.getFeedItems();
        List<FeedModel> listOut = new ArrayList<>();
        for (FeedApiResponse.FeedApiObject obj : listIn) {
            if (obj.getFeedType() == FeedApiResponse.FeedType.COLLECTION) {
                listOut.add(new ExploreCollectionItemModel(obj));
            } else if (obj.getFeedType() == FeedApiResponse.FeedType.IMAGE) {
                listOut.add(new ExploreImageItemModel(obj));
            } else if (obj.getFeedType() == FeedApiResponse.FeedType.ARTICLE) {
                listOut.add(new ExploreArticleItemModel(obj));
            }
        }

        // Pre-download runs on the converted list before it is added to the model.
        GlideUtil.preDownloadOneUpImages(listOut, adapter.activity);
        adapter.model.addFeedModels(listOut);
        adapter.notifyDataSetChanged();
        // The cursor from this response becomes the starting point of the next fetchMoreImages
        // call.
        adapter.model.setNextCursor(res.getNextCursor());
    }
}
