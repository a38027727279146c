/*
 * Supplies activity-scoped objects for the search image detail screen. These are the activity
 * given to the constructor and a model built from the shared singleton's feed list and scroll
 * index. A pager adapter is built from the activity, the model and a SearchApi, and the presenter
 * combines activity, model and adapter. Because each provider is @ActivityScope, adapter and
 * presenter share one model within a scope.
 */
package com.galledor.cam.explore.search.image;

import android.view.LayoutInflater;

import co.galledor.vsn.api.SearchApi;

import com.galledor.cam.dagger2.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchImageDetailModule
{
    private SearchImageDetailActivity activity;

    /**
     * With this constructor activity stays null, and asking the activity factory for it then
     * throws a NullPointerException.
     */
    public SearchImageDetailModule() {}

    public SearchImageDetailModule(SearchImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public SearchImageDetailActivity provideSearchImageDetailActivity()
    {
        return activity;
    }

    @Provides
    @ActivityScope
    public SearchImageDetailModel providesSearchImageDetailModel()
    {
        // The model wraps the singleton's live list rather than a copy, so pages appended through
        // the model also appear in the shared data.
        return new SearchImageDetailModel(SearchImageDetailSharedData.getInstance().getFeedModels(),
                SearchImageDetailSharedData.getInstance().getScrollIndex());
    }

    @Provides
    @ActivityScope
    public SearchImageDetailPagerAdapter providesSearchImageDetailPagerAdapter(
            SearchImageDetailActivity activity, SearchImageDetailModel model, SearchApi api)
    {
        return new SearchImageDetailPagerAdapter(activity, model, api, LayoutInflater.from(activity));
    }

    @Provides
    @ActivityScope
    public SearchImageDetailPresenter provideSearchImageDetailPresenter(
            SearchImageDetailActivity activity, SearchImageDetailModel model,
            SearchImageDetailPagerAdapter adapter)
    {
        return new SearchImageDetailPresenter(activity, model, adapter);
    }
}
