/*
 * Dagger module that wires the explore detail screen: the activity, a model seeded from
 * ExploreDetailSharedData, a pager adapter over that model and a FeedsApi bound elsewhere in the
 * graph, and the presenter that combines the activity, model and adapter. Every binding here is
 * activity-scoped, so within one component the presenter and the adapter receive the same model
 * instance.
 */
package com.galledor.cam.explore.detail;

import android.view.LayoutInflater;

import co.galledor.vsn.api.FeedsApi;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.explore.ExploreDetailSharedData;

import dagger.Provides;

@dagger.Module
public class ExploreDetailModule
{
    private ExploreDetailActivity activity;

    /**
     * Leaves activity null; providing the activity then fails in its factory with a
     * NullPointerException.
     */
    public ExploreDetailModule()
    {
    }

    public ExploreDetailModule(ExploreDetailActivity activity)
    {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    public ExploreDetailActivity provideExploreDetailActivity()
    {
        return activity;
    }

    @ActivityScope
    @Provides
    public ExploreDetailPresenter provideExploreDetailPresenter(ExploreDetailActivity activity,
                                                                ExploreDetailModel model,
                                                                ExploreDetailPagerAdapter adapter)
    {
        return new ExploreDetailPresenter(activity, model, adapter);
    }

    @ActivityScope
    @Provides
    public ExploreDetailPagerAdapter providesExploreDetailPagerAdapter(ExploreDetailActivity
                                                                               activity,
                                                                       ExploreDetailModel
                                                                               model,
                                                                       FeedsApi feedsApi)
    {
        return new ExploreDetailPagerAdapter(activity, model, feedsApi,
                LayoutInflater.from(activity));
    }

    @ActivityScope
    @Provides
    public ExploreDetailModel providesExploreDetailModel()
    {
        // Reads the shared data's feed models and scroll index when the model is first provided
        // within the scope.
        return new ExploreDetailModel(ExploreDetailSharedData.getInstance().getFeedModels(),
                ExploreDetailSharedData.getInstance().getScrollIndex());
    }
}
