/*
 * Provides the activity held by a LibraryDetailModule by calling provideLibraryDetailActivity on
 * every get. A null result, as when the module was built with its no-argument constructor, becomes
 * a NullPointerException instead of being returned.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

public final class LibraryDetailModule_ProvideLibraryDetailActivityFactory implements Factory<LibraryDetailActivity> { 
  private final LibraryDetailModule module;

  public LibraryDetailModule_ProvideLibraryDetailActivityFactory(LibraryDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public final LibraryDetailActivity get() {  
    LibraryDetailActivity result = module.provideLibraryDetailActivity();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LibraryDetailActivity> create(LibraryDetailModule module) {  
    return new LibraryDetailModule_ProvideLibraryDetailActivityFactory(module);
  }
}
