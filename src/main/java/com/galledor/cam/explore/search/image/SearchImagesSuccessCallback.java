/*
 * Handles success for the detail pager's extra-image fetch. It clears the adapter's fetching flag,
 * converts each result into a SearchImageItemModel, appends them to the pager's model, refreshes
 * the pager and advances the shared page counter, so the next fetch asks for the following page.
 */
package com.galledor.cam.explore.search.image;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.search_api.SearchImagesApiObject;
import co.galledor.vsn.response.search_api.SearchImagesApiResponse;

import java.util.ArrayList;
import java.util.List;

final class SearchImagesSuccessCallback implements VsnSuccess<SearchImagesApiResponse>
{
    final SearchImageDetailPagerAdapter pagerAdapter;

    SearchImagesSuccessCallback(SearchImageDetailPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final void call(SearchImagesApiResponse responseObj) {
        pagerAdapter.currentlyFetchingMoreImages = false;

        // Sized to the result count, because exactly one item is added per result.
        List<SearchImageItemModel> items = new ArrayList<SearchImageItemModel>(responseObj.getResults().size());
        for (SearchImagesApiObject obj : responseObj.getResults()) {
            items.add(new SearchImageItemModel(obj));
        }
        pagerAdapter.model.addFeedModels(items);

        pagerAdapter.notifyDataSetChanged();
        SearchImageDetailSharedData.getInstance().incrementPage();
    }
}
