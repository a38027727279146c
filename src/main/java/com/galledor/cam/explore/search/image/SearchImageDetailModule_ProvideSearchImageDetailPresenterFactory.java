/*
 * On every get it builds the presenter by reading the activity, model and pager adapter providers,
 * in that order, and passing them to the module's provide method. A null result becomes a
 * NullPointerException. Any reuse across calls depends on the providers, since the module method
 * creates a new presenter each time.
 */
package com.galledor.cam.explore.search.image;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchImageDetailModule_ProvideSearchImageDetailPresenterFactory
        implements Factory<SearchImageDetailPresenter> {
    private final SearchImageDetailModule module;
    private final Provider<SearchImageDetailActivity> activityProvider;
    private final Provider<SearchImageDetailModel> modelProvider;
    private final Provider<SearchImageDetailPagerAdapter> pagerAdapterProvider;

    public SearchImageDetailModule_ProvideSearchImageDetailPresenterFactory(
            SearchImageDetailModule module,
            Provider<SearchImageDetailActivity> activityProvider,
            Provider<SearchImageDetailModel> modelProvider,
            Provider<SearchImageDetailPagerAdapter> pagerAdapterProvider) {
        // Asserts only trip when assertions are enabled; otherwise a null argument fails later
        // inside get.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert pagerAdapterProvider != null;
        this.pagerAdapterProvider = pagerAdapterProvider;
    }

    @Override
    public SearchImageDetailPresenter get() {
        // All three providers are resolved on each call before the module method runs.
        SearchImageDetailPresenter provided = module.provideSearchImageDetailPresenter(activityProvider.get(), modelProvider.get(), pagerAdapterProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point that takes the same arguments as the constructor.
     */
    public static Factory<SearchImageDetailPresenter> create(SearchImageDetailModule module,
                                                             Provider<SearchImageDetailActivity> activityProvider,
                                                             Provider<SearchImageDetailModel> modelProvider,
                                                             Provider<SearchImageDetailPagerAdapter> pagerAdapterProvider) {
        return new SearchImageDetailModule_ProvideSearchImageDetailPresenterFactory(module, activityProvider, modelProvider, pagerAdapterProvider);
    }
}
