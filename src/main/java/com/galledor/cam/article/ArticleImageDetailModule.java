/*
 * Supplies the activity-scoped bindings for the image detail screen from the activity it was
 * given. These are the activity itself, the feed list and start index read from that activity's
 * launch intent, and a layout inflater.
 */
package com.galledor.cam.article;

import android.view.LayoutInflater;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.utility.FeedModel;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class ArticleImageDetailModule
{
    private ArticleImageDetailActivity activity;

    /**
     * With this constructor the activity field stays null, so the activity, feed-list and
     * start-index providers cannot work.
     */
    public ArticleImageDetailModule()
    {
    }

    public ArticleImageDetailModule(ArticleImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public ArticleImageDetailActivity provideArticleImageDetailActivity()
    {
        return activity;
    }

    @ActivityScope
    @Provides
    public List<FeedModel> provideFeedModels()
    {
        return activity.getIntent().getExtras().getParcelableArrayList(ArticleImageDetailActivity.KEY_FEED_MODELS);
    }

    @ActivityScope
    @Provides
    public int provideStartIndex()
    {
        // Falls back to index 0 when the intent has no start-index extra.
        return activity.getIntent().getIntExtra(ArticleImageDetailActivity.KEY_START_INDEX, 0);
    }

    @ActivityScope
    @Provides
    public LayoutInflater provideLayoutInflater(ArticleImageDetailActivity activity)
    {
        return LayoutInflater.from(activity);
    }
}
