/*
 * Returns the module's search image detail model on every get and rejects null with a
 * NullPointerException. The module builds a new model over the shared data's current list and
 * scroll index on each call.
 */
package com.galledor.cam.explore.search.image;

import dagger.internal.Factory;

public final class SearchImageDetailModule_ProvidesSearchImageDetailModelFactory
        implements
        Factory<SearchImageDetailModel> {
    private final SearchImageDetailModule module;

    public SearchImageDetailModule_ProvidesSearchImageDetailModelFactory(
            SearchImageDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchImageDetailModel get() {
        // Whatever the shared data holds at the moment of this call fixes the model's start index.
        SearchImageDetailModel provided = module.providesSearchImageDetailModel();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SearchImageDetailModel> create(SearchImageDetailModule module) {
        return new SearchImageDetailModule_ProvidesSearchImageDetailModelFactory(module);
    }
}
