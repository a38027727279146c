/*
 * Supplies six API clients for injection: collections, medias, feeds, follows, articles and
 * search. Each one is built from the RestAdapterCache that the container resolves and passes in.
 * Every provider is marked @ActivityScope, so within one activity-scoped component the container
 * reuses one instance per API type instead of calling the method again.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;
import co.galledor.vsn.api.CollectionsApi;
import co.galledor.vsn.api.FeedsApi;
import co.galledor.vsn.api.FollowsApi;
import co.galledor.vsn.api.MediasApi;
import co.galledor.vsn.api.SearchApi;

import com.galledor.cam.dagger2.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ApiModule {

    @ActivityScope
    @Provides
    public CollectionsApi providesCollectionsApi(RestAdapterCache cache) {
        // No client creates its own cache here; each receives whatever instance the container
        // hands to this method.
        return new CollectionsApi(cache);
    }

    @ActivityScope
    @Provides
    public MediasApi providesMediasApi(RestAdapterCache cache) {
        return new MediasApi(cache);
    }

    @ActivityScope
    @Provides
    public FeedsApi providesFeedsApi(RestAdapterCache cache) {
        return new FeedsApi(cache);
    }

    @ActivityScope
    @Provides
    public FollowsApi providesFollowsApi(RestAdapterCache cache) {
        return new FollowsApi(cache);
    }

    @ActivityScope
    @Provides
    public ArticlesApi providesArticlesApi(RestAdapterCache cache) {
        return new ArticlesApi(cache);
    }

    @ActivityScope
    @Provides
    public SearchApi providesSearchApi(RestAdapterCache cache) {
        return new SearchApi(cache);
    }
}
