/*
 * Turns a successful feed response into view models and passes them, with the next-page cursor, to
 * the repository's callback. Each item is mapped by its feed type to a collection, image or
 * article model, keeping the response order. Items of any other type are dropped, so three results
 * typed IMAGE, COLLECTION and some other type yield a two-element list.
 */
package com.galledor.cam.explore.data;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.FeedApiResponse;

import com.galledor.cam.explore.ExploreArticleItemModel;
import com.galledor.cam.explore.ExploreCollectionItemModel;
import com.galledor.cam.explore.ExploreImageItemModel;
import com.galledor.cam.utility.FeedModel;

import java.util.ArrayList;
import java.util.List;

final class FeedResponseHandler implements VsnSuccess
{
    final ExploreFeedRepository repository;

    FeedResponseHandler(ExploreFeedRepository repository)
    {
        this.repository = repository;
    }

    @Override
    public final void call(Object object)
    {
        // The listener type is raw, so the payload arrives as Object and must be cast; any other
        // payload type throws ClassCastException.
        FeedApiResponse feedApiResponse = (FeedApiResponse) object;
        List<FeedApiResponse.FeedApiObject> results = feedApiResponse.getFeedItems();
        List<FeedModel> feedModelList = new ArrayList<>();

        for (FeedApiResponse.FeedApiObject currentObject : results) {
            if (currentObject.getFeedType() == FeedApiResponse.FeedType.COLLECTION) {
                feedModelList.add(new ExploreCollectionItemModel(currentObject));
            }
            else if (currentObject.getFeedType() == FeedApiResponse.FeedType.IMAGE) {
                feedModelList.add(new ExploreImageItemModel(currentObject));
            }
            else if (currentObject.getFeedType() == FeedApiResponse.FeedType.ARTICLE) {
                feedModelList.add(new ExploreArticleItemModel(currentObject));
            }
        }

        String nextToken = feedApiResponse.getNextCursor();
        // An empty result still reaches the callback, as an empty list plus whatever cursor the
        // response holds.
        repository.callback.onFeedItemsRetrieved(feedModelList, nextToken);
    }
}
