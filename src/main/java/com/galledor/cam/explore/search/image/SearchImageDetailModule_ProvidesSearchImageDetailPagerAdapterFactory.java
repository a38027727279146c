/*
 * On every get it builds the pager adapter from the activity, model and SearchApi providers
 * through the module, and rejects a null result with a NullPointerException.
 */
package com.galledor.cam.explore.search.image;

import co.galledor.vsn.api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchImageDetailModule_ProvidesSearchImageDetailPagerAdapterFactory
        implements Factory<SearchImageDetailPagerAdapter> {
    private final SearchImageDetailModule module;
    private final Provider<SearchImageDetailActivity> activityProvider;
    private final Provider<SearchImageDetailModel> modelProvider;
    private final Provider<SearchApi> apiProvider;

    public SearchImageDetailModule_ProvidesSearchImageDetailPagerAdapterFactory(
            SearchImageDetailModule module,
            Provider<SearchImageDetailActivity> activityProvider,
            Provider<SearchImageDetailModel> modelProvider,
            Provider<SearchApi> apiProvider) {
        // Asserts only trip when assertions are enabled; otherwise a null argument fails later
        // inside get.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public SearchImageDetailPagerAdapter get() {
        // Providers resolve in argument order: activity, model, api. The module also derives the
        // LayoutInflater from the same activity.
        SearchImageDetailPagerAdapter provided = module.providesSearchImageDetailPagerAdapter(activityProvider.get(), modelProvider.get(), apiProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that takes the same arguments as the constructor.
     */
    public static Factory<SearchImageDetailPagerAdapter> create(SearchImageDetailModule module,
                                                                Provider<SearchImageDetailActivity> activityProvider,
                                                                Provider<SearchImageDetailModel> modelProvider,
                                                                Provider<SearchApi> apiProvider) {
        return new SearchImageDetailModule_ProvidesSearchImageDetailPagerAdapterFactory(module, activityProvider, modelProvider, apiProvider);
    }
}
