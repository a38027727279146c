/*
 * Adapts ApiModule.providesArticlesApi to the Factory interface. Each get() call takes a
 * RestAdapterCache from the supplied provider, passes it to the module method and returns the
 * result. Nothing is cached here, so a caller wanting one instance must wrap this factory in a
 * scoping provider.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.ArticlesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesArticlesApiFactory implements Factory<ArticlesApi> {
  private final ApiModule module;
  private final Provider<RestAdapterCache> cacheProvider;

  public ApiModule_ProvidesArticlesApiFactory(ApiModule module, Provider<RestAdapterCache> cacheProvider) {
    // Assertions only run when enabled, so a null argument is otherwise stored and fails on the
    // first get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final ArticlesApi get(){  
    // The cache provider is queried on every call, so its own scoping decides whether the same
    // cache is reused.
    ArticlesApi provided = module.providesArticlesApi(cacheProvider.get());
    // The provides method is not marked @Nullable, so a null result is rejected at injection time
    // rather than reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ArticlesApi> create(ApiModule module, Provider<RestAdapterCache> cacheProvider) {  
    return new ApiModule_ProvidesArticlesApiFactory(module, cacheProvider);
  }
}
