/*
 * Exposes ApiModule.providesMediasApi as a Factory. On each get() it reads the cache from the
 * provider and lets the module build a MediasApi, which it returns unchanged. No instance is
 * retained, so scoping has to be added by a wrapper.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.api.MediasApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvidesMediasApiFactory implements Factory<MediasApi> {
  private final ApiModule module;
  private final Provider<RestAdapterCache> cacheProvider;

  public ApiModule_ProvidesMediasApiFactory(ApiModule module, Provider<RestAdapterCache> cacheProvider) {
    // Null checks here depend on assertions being enabled at runtime.
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final MediasApi get(){  
    MediasApi provided = module.providesMediasApi(cacheProvider.get());
    // A null from the non-@Nullable module method is turned into an exception at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new factory; behaves the same as the constructor.
   */
  public static Factory<MediasApi> create(ApiModule module, Provider<RestAdapterCache> cacheProvider) {  
    return new ApiModule_ProvidesMediasApiFactory(module, cacheProvider);
  }
}
