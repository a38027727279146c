/*
 * Asks the module for the activity on every get and throws a NullPointerException instead of
 * returning null. That happens when the module was built without an activity.
 */
package com.galledor.cam.explore.search.image;

import dagger.internal.Factory;

public final class SearchImageDetailModule_ProvideSearchImageDetailActivityFactory
        implements Factory<SearchImageDetailActivity> {
    private final SearchImageDetailModule module;

    public SearchImageDetailModule_ProvideSearchImageDetailActivityFactory(
            SearchImageDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchImageDetailActivity get() {
        SearchImageDetailActivity provided = module.provideSearchImageDetailActivity();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SearchImageDetailActivity> create(SearchImageDetailModule module) {
        return new SearchImageDetailModule_ProvideSearchImageDetailActivityFactory(module);
    }
}
