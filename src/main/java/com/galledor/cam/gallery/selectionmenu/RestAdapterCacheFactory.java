/*
 * Dagger factory that asks the application component for the RestAdapterCache on every get call;
 * the component is read from the builder once, at construction.
 */
package com.galledor.cam.gallery.selectionmenu;

import co.galledor.vsn.RestAdapterCache;

import com.galledor.cam.ApplicationComponent;

import dagger.internal.Factory;

final class RestAdapterCacheFactory implements Factory<RestAdapterCache> {
  final DaggerSelectionMenuComponent component;
  final DaggerSelectionMenuComponent.Builder builder;
  private final ApplicationComponent applicationComponent;

  RestAdapterCacheFactory(DaggerSelectionMenuComponent component,
      DaggerSelectionMenuComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.applicationComponent = builder.applicationComponent;
  }

  @Override public final RestAdapterCache get() {
    RestAdapterCache provided = applicationComponent.getRestAdapterCache();
    // Keeps the non-null contract: a null result fails here with a clear message instead of later
    // where it is injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return provided;
  }
}
