/*
 * Holds the search image models shown in the detail pager and the index to open at. The total
 * media count is the list's current size, so appending grows the pager's count.
 */
package com.galledor.cam.explore.search.image;

import com.galledor.cam.detail.DetailModel;

import java.util.List;

public class SearchImageDetailModel implements DetailModel
{

    private final List<SearchImageItemModel> feedModels;
    private final int startIndex;

    public SearchImageDetailModel(List<SearchImageItemModel> feedModels, int startIndex)
    {
        this.feedModels = feedModels;
        this.startIndex = startIndex;
    }

    @Override
    public int getStartIndex()
    {
        return startIndex;
    }

    @Override
    public int getTotalMediaCount()
    {
        return feedModels.size();
    }

    public List<SearchImageItemModel> getFeedModels()
    {
        return feedModels;
    }

    public void addFeedModels(List<SearchImageItemModel> newFeedModels)
    {
        // Mutates the list passed to the constructor, so every holder of that same list sees the
        // additions.
        feedModels.addAll(newFeedModels);
    }
}
