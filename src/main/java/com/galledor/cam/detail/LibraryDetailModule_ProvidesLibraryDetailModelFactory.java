/*
 * Returns the model from the module's providesLibraryDetailModel on each get. That method
 * constructs a new LibraryDetailModel on every call, so any sharing depends on caching outside
 * this factory. A null result is turned into a NullPointerException.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

public final class LibraryDetailModule_ProvidesLibraryDetailModelFactory implements Factory<LibraryDetailModel> { 
  private final LibraryDetailModule module;

  public LibraryDetailModule_ProvidesLibraryDetailModelFactory(LibraryDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public final LibraryDetailModel get() {  
    LibraryDetailModel result = module.providesLibraryDetailModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LibraryDetailModel> create(LibraryDetailModule module) {  
    return new LibraryDetailModule_ProvidesLibraryDetailModelFactory(module);
  }
}
