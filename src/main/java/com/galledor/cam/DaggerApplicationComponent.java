/*
 * Implements ApplicationComponent by wrapping the module's cache factory in a ScopedProvider at
 * construction time. As a result, every getRestAdapterCache() call on one component instance
 * returns the same RestAdapterCache. Instances are obtained through builder(), or through
 * create(), which uses the default module.
 */
package com.galledor.cam;

import co.galledor.vsn.RestAdapterCache;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RestAdapterCache> restAdapterCacheProvider;

  DaggerApplicationComponent(DaggerApplicationComponent$Builder builder, byte unused) {
    this(builder);
  }

  private DaggerApplicationComponent(DaggerApplicationComponent$Builder builder) {
    assert builder != null;
    // ScopedProvider calls the factory once, on the first get(), and keeps the result; without it
    // each call would build a fresh cache.
    restAdapterCacheProvider = ScopedProvider.create(RestAdapterCacheModule_ProvideRestAdapterCacheFactory.create(builder.restAdapterCacheModule));
  }

  public static DaggerApplicationComponent$Builder builder() {  
    return new DaggerApplicationComponent$Builder((byte) 0);
  }

  public static ApplicationComponent create() {  
    // Same as building with no module set, so build() supplies a default RestAdapterCacheModule.
    return builder().build();
  }

  @Override
  public final RestAdapterCache getRestAdapterCache() {  
    return restAdapterCacheProvider.get();
  }
}
