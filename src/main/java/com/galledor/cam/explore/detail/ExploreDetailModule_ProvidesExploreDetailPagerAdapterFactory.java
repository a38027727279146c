/*
 * Dagger factory that builds the pager adapter from the activity, the explore model and a
 * FeedsApi, resolving each from its provider on every get and handing them to the module's
 * provider method. Dependencies are checked only by assert, so a null provider shows up at
 * construction only when assertions are enabled. A null adapter from the module throws
 * NullPointerException.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.api.FeedsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreDetailModule_ProvidesExploreDetailPagerAdapterFactory implements Factory<ExploreDetailPagerAdapter> {
  private final ExploreDetailModule module;
  private final Provider<ExploreDetailActivity> activityProvider;
  private final Provider<ExploreDetailModel> modelProvider;
  private final Provider<FeedsApi> apiProvider;

  public ExploreDetailModule_ProvidesExploreDetailPagerAdapterFactory(
      ExploreDetailModule module,
      Provider<ExploreDetailActivity> activityProvider,
      Provider<ExploreDetailModel> modelProvider,
      Provider<FeedsApi> apiProvider) {  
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
  public final ExploreDetailPagerAdapter get() {  
    // The module also creates a LayoutInflater from the activity, so the activity provider must
    // yield a non-null activity.
    ExploreDetailPagerAdapter result = module.providesExploreDetailPagerAdapter(activityProvider.get(), modelProvider.get(), apiProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ExploreDetailPagerAdapter> create(
      ExploreDetailModule module,
      Provider<ExploreDetailActivity> activityProvider,
      Provider<ExploreDetailModel> modelProvider,
      Provider<FeedsApi> apiProvider) {  
    return new ExploreDetailModule_ProvidesExploreDetailPagerAdapterFactory(module, activityProvider, modelProvider, apiProvider);
  }
}
