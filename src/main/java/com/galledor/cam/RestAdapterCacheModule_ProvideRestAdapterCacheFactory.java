/*
 * Dagger factory for the module's RestAdapterCache provider. Each get() calls
 * provideRestAdapterCache and throws NullPointerException on a null result, because that method is
 * not marked @Nullable; create() wraps a module in a new factory.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;

import dagger.internal.Factory;

public final class RestAdapterCacheModule_ProvideRestAdapterCacheFactory implements Factory<RestAdapterCache> {
  private final RestAdapterCacheModule module;

  public RestAdapterCacheModule_ProvideRestAdapterCacheFactory(RestAdapterCacheModule module) {  
    // The assert only runs when assertions are enabled; otherwise a null module fails later, in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapterCache get() {  
    RestAdapterCache provided = module.provideRestAdapterCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapterCache> create(RestAdapterCacheModule module) {  
    return new RestAdapterCacheModule_ProvideRestAdapterCacheFactory(module);
  }
}
