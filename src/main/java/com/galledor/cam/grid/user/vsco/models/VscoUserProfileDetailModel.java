/*
 * Detail-view model for a profile's media that keeps its own references to the FeedModel list and
 * the start index passed to ExploreDetailModel and answers from them. The media count is the
 * list's current size, and added models are appended to that same list object, so the caller's
 * list grows too and must be mutable.
 */
package com.galledor.cam.grid.user.vsco.models;

import com.galledor.cam.explore.detail.ExploreDetailModel;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class VscoUserProfileDetailModel extends ExploreDetailModel
{
    private final List<FeedModel> feedModels;
    private final int startIndex;

    public VscoUserProfileDetailModel(List<FeedModel> feedModels, int startIndex)
    {
        super(feedModels, startIndex);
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

    @Override
    public List<FeedModel> getFeedModels()
    {
        return feedModels;
    }

    @Override
    public void addFeedModels(List<? extends FeedModel> feedModels)
    {
        this.feedModels.addAll(feedModels);
    }
}
