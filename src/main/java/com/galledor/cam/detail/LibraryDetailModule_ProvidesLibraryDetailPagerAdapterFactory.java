/*
 * Creates a LibraryDetailPagerAdapter by taking the activity and model from their providers and
 * passing them to providesLibraryDetailPagerAdapter, which builds a LayoutInflater from that
 * activity. When assertions run, the constructor rejects a null module or provider. create is a
 * static shortcut for the constructor.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryDetailModule_ProvidesLibraryDetailPagerAdapterFactory implements Factory<LibraryDetailPagerAdapter> { 
  private final LibraryDetailModule module;
  private final Provider<LibraryDetailActivity> activityProvider;
  private final Provider<LibraryDetailModel> modelProvider;

  public LibraryDetailModule_ProvidesLibraryDetailPagerAdapterFactory(LibraryDetailModule module, Provider<LibraryDetailActivity> activityProvider, Provider<LibraryDetailModel> modelProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public final LibraryDetailPagerAdapter get() {  
    // The activity is requested before the model, and both are requested again on every get. A
    // null adapter from the module becomes a NullPointerException.
    LibraryDetailPagerAdapter result = module.providesLibraryDetailPagerAdapter(activityProvider.get(), modelProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LibraryDetailPagerAdapter> create(LibraryDetailModule module, Provider<LibraryDetailActivity> activityProvider, Provider<LibraryDetailModel> modelProvider) {  
    return new LibraryDetailModule_ProvidesLibraryDetailPagerAdapterFactory(module, activityProvider, modelProvider);
  }
}
