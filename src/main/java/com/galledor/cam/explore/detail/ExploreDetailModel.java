/*
 * Holds the explore items a detail pager pages through and the position at which to open. The
 * paging cursor lives in the ExploreDetailSharedData singleton rather than in this object, so
 * every model reads and writes the same cursor.
 */
package com.galledor.cam.explore.detail;

import com.galledor.cam.detail.DetailModel;
import com.galledor.cam.explore.ExploreDetailSharedData;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class ExploreDetailModel implements DetailModel
{
    private final int startIndex;
    private final List<FeedModel> feedModels;

    public ExploreDetailModel(List<FeedModel> feedModels, int startIndex)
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

    public List<FeedModel> getFeedModels()
    {
        return feedModels;
    }

    public void addFeedModels(List<? extends FeedModel> feedModels)
    {
        // Appends to the list passed in at construction, which must therefore be mutable;
        // getTotalMediaCount grows by the number of items added.
        this.feedModels.addAll(feedModels);
    }

    public String getNextCursor()
    {
        return ExploreDetailSharedData.getInstance().getNextCursor();
    }

    public void setNextCursor(String cursor)
    {
        ExploreDetailSharedData.getInstance().setNextCursor(cursor);
    }
}
