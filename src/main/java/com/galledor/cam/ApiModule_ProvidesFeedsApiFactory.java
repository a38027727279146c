/*
 * Turns ApiModule.providesFeedsApi into a Factory. Each get() fetches the cache from its provider
 * and calls the module, returning a new FeedsApi per call. Reuse of one instance depends on a
 * scoping wrapper around this factory.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.FeedsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesFeedsApiFactory implements Factory<FeedsApi> {
  private final ApiModule module;
  private final Provider<RestAdapterCache> cacheProvider;

  public ApiModule_ProvidesFeedsApiFactory(ApiModule module, Provider<RestAdapterCache> cacheProvider) {
    // Only enforced when assertions are enabled; a null module otherwise fails on first use.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final FeedsApi get(){  
    FeedsApi provided = module.providesFeedsApi(cacheProvider.get());
    // A null from the module violates the non-@Nullable contract and is turned into an immediate
    // exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to calling the constructor, typed as the Factory interface.
   */
  public static Factory<FeedsApi> create(ApiModule module, Provider<RestAdapterCache> cacheProvider) {  
    return new ApiModule_ProvidesFeedsApiFactory(module, cacheProvider);
  }
}
