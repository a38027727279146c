/*
 * Adapts ApiModule.providesCollectionsApi to the Factory interface. Every get() asks the cache
 * provider for a RestAdapterCache and hands it to the module. The module then builds a
 * CollectionsApi, which is returned. No instance is kept between calls, so scoping must come from
 * whatever wraps this factory.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.CollectionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesCollectionsApiFactory implements Factory<CollectionsApi> {
  private final ApiModule module;
  private final Provider<RestAdapterCache> cacheProvider;

  public ApiModule_ProvidesCollectionsApiFactory(ApiModule module, Provider<RestAdapterCache> cacheProvider) {
    // These checks only take effect with assertions enabled; otherwise nulls pass through until
    // get() dereferences them.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final CollectionsApi get(){  
    CollectionsApi provided = module.providesCollectionsApi(cacheProvider.get());
    // Null is refused because the module method carries no @Nullable, and failing here points at
    // the provider instead of a later caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut for the constructor that returns the Factory interface type.
   */
  public static Factory<CollectionsApi> create(ApiModule module, Provider<RestAdapterCache> cacheProvider) {  
    return new ApiModule_ProvidesCollectionsApiFactory(module, cacheProvider);
  }
}
