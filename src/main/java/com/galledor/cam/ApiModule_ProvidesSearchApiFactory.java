/*
 * Presents ApiModule.providesSearchApi as a Factory. Every get() resolves the cache through its
 * provider, calls the module and returns the new SearchApi. Repeated calls build repeated
 * instances unless a scoping provider wraps this factory.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesSearchApiFactory implements Factory<SearchApi> {
  private final ApiModule module;
  private final Provider<RestAdapterCache> cacheProvider;

  public ApiModule_ProvidesSearchApiFactory(ApiModule module, Provider<RestAdapterCache> cacheProvider) {
    // Skipped unless assertions are on; nulls then surface only when get() runs.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final SearchApi get(){  
    SearchApi provided = module.providesSearchApi(cacheProvider.get());
    // The module method is not @Nullable, so a null result is reported here as an error.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Constructor shortcut typed as the Factory interface.
   */
  public static Factory<SearchApi> create(ApiModule module, Provider<RestAdapterCache> cacheProvider) {  
    return new ApiModule_ProvidesSearchApiFactory(module, cacheProvider);
  }
}
