/*
 * Builds a BinDetailPresenter for dependency injection: each get() pulls the activity, model and
 * pager adapter from their providers and passes them to BinDetailModule.provideBinDetailPresenter,
 * refusing a null result.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinDetailModule_ProvideBinDetailPresenterFactory implements Factory<BinDetailPresenter> {
  private final BinDetailModule module;
  private final Provider<BinDetailActivity> activityProvider;
  private final Provider<BinDetailModel> modelProvider;
  private final Provider<BinDetailPagerAdapter> pagerAdapterProvider;

  public BinDetailModule_ProvideBinDetailPresenterFactory(
      BinDetailModule module,
      Provider<BinDetailActivity> activityProvider,
      Provider<BinDetailModel> modelProvider,
      Provider<BinDetailPagerAdapter> pagerAdapterProvider) {
    // The asserts only check for null when assertions are enabled; otherwise a null provider is
    // stored and fails on the first get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
  }

  @Override
  public BinDetailPresenter get() {  BinDetailPresenter provided = module.provideBinDetailPresenter(activityProvider.get(), modelProvider.get(), pagerAdapterProvider.get());
    if (provided == null) {
      // A null from the module becomes an exception here instead of being injected.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BinDetailPresenter> create(
      BinDetailModule module,
      Provider<BinDetailActivity> activityProvider,
      Provider<BinDetailModel> modelProvider,
      Provider<BinDetailPagerAdapter> pagerAdapterProvider) {
    return new BinDetailModule_ProvideBinDetailPresenterFactory(module, activityProvider, modelProvider, pagerAdapterProvider);
  }
}
