/*
 * Supplies a BinDetailPagerAdapter for injection: get() fetches the activity, the model and the
 * CollectionsApi from their providers and passes them to
 * BinDetailModule.providesBinDetailPagerAdapter. Whether the adapter and the presenter end up with
 * one model object depends on how the model provider is scoped.
 */
package com.galledor.cam.detail;

import co.galledor.vsn.api.CollectionsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinDetailModule_ProvidesBinDetailPagerAdapterFactory implements Factory<BinDetailPagerAdapter> {
  private final BinDetailModule module;
  private final Provider<BinDetailActivity> activityProvider;
  private final Provider<BinDetailModel> modelProvider;
  private final Provider<CollectionsApi> apiProvider;

  public BinDetailModule_ProvidesBinDetailPagerAdapterFactory(
      BinDetailModule module,
      Provider<BinDetailActivity> activityProvider,
      Provider<BinDetailModel> modelProvider,
      Provider<CollectionsApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public BinDetailPagerAdapter get() {  BinDetailPagerAdapter provided = module.providesBinDetailPagerAdapter(activityProvider.get(), modelProvider.get(), apiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BinDetailPagerAdapter> create(
      BinDetailModule module,
      Provider<BinDetailActivity> activityProvider,
      Provider<BinDetailModel> modelProvider,
      Provider<CollectionsApi> apiProvider) {
    return new BinDetailModule_ProvidesBinDetailPagerAdapterFactory(module, activityProvider, modelProvider, apiProvider);
  }
}
