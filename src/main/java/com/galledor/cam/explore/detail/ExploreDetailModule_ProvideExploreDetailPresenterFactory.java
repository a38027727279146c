/*
 * Dagger factory that builds the presenter by resolving the activity, model and pager adapter
 * providers on every get and passing them to the module's provider method. The providers are
 * checked only by assert, and a null result from the module throws NullPointerException.
 */
package com.galledor.cam.explore.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreDetailModule_ProvideExploreDetailPresenterFactory implements Factory<ExploreDetailPresenter> {
  private final ExploreDetailModule module;
  private final Provider<ExploreDetailActivity> activityProvider;
  private final Provider<ExploreDetailModel> modelProvider;
  private final Provider<ExploreDetailPagerAdapter> adapterProvider;

  public ExploreDetailModule_ProvideExploreDetailPresenterFactory(
      ExploreDetailModule module,
      Provider<ExploreDetailActivity> activityProvider,
      Provider<ExploreDetailModel> modelProvider,
      Provider<ExploreDetailPagerAdapter> adapterProvider) {  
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
  public final ExploreDetailPresenter get() {  
    // Arguments resolve left to right: activity, then model, then adapter, and the adapter's own
    // factory may ask its model provider again.
    ExploreDetailPresenter result = module.provideExploreDetailPresenter(activityProvider.get(), modelProvider.get(), adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ExploreDetailPresenter> create(
      ExploreDetailModule module,
      Provider<ExploreDetailActivity> activityProvider,
      Provider<ExploreDetailModel> modelProvider,
      Provider<ExploreDetailPagerAdapter> adapterProvider) {  
    return new ExploreDetailModule_ProvideExploreDetailPresenterFactory(module, activityProvider, modelProvider, adapterProvider);
  }
}
