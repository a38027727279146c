/*
 * Holds the feed items for the image pager and the index to open on, both fixed at construction.
 * The media count is the list's size, and the list itself is returned as it was received.
 */
package com.galledor.cam.article;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.detail.DetailModel;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ArticleImageDetailModel implements DetailModel
{
    private final List<FeedModel> feedModels;
    private final int startIndex;

    @Inject
    public ArticleImageDetailModel(List<FeedModel> feedModels, int startIndex)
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
        // An empty feed list gives a count of zero.
        return feedModels.size();
    }

    public List<FeedModel> getFeedModels()
    {
        return feedModels;
    }
}
