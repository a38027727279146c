/*
 * Builds a LibraryDetailPresenter on each get by taking the activity, model and adapter from their
 * providers and passing them to the module's provideLibraryDetailPresenter. When assertions are
 * enabled, the constructor rejects a null module or provider. get turns a null presenter into a
 * NullPointerException. create is a static shortcut for the constructor.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryDetailModule_ProvideLibraryDetailPresenterFactory implements Factory<LibraryDetailPresenter> { 
  private final LibraryDetailModule module;
  private final Provider<LibraryDetailActivity> activityProvider;
  private final Provider<LibraryDetailModel> modelProvider;
  private final Provider<LibraryDetailPagerAdapter> adapterProvider;

  public LibraryDetailModule_ProvideLibraryDetailPresenterFactory(LibraryDetailModule module, Provider<LibraryDetailActivity> activityProvider, Provider<LibraryDetailModel> modelProvider, Provider<LibraryDetailPagerAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public final LibraryDetailPresenter get() {  
    // All three dependencies are requested from their providers on every call, in the order
    // activity, model, adapter. Any reuse of instances comes from those providers, not from this
    // factory.
    LibraryDetailPresenter result = module.provideLibraryDetailPresenter(activityProvider.get(), modelProvider.get(), adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LibraryDetailPresenter> create(LibraryDetailModule module, Provider<LibraryDetailActivity> activityProvider, Provider<LibraryDetailModel> modelProvider, Provider<LibraryDetailPagerAdapter> adapterProvider) {  
    return new LibraryDetailModule_ProvideLibraryDetailPresenterFactory(module, activityProvider, modelProvider, adapterProvider);
  }
}
