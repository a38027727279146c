/*
 * Dagger factory that returns the module's ExploreDetailModel. Every get calls the module again,
 * and a null model throws NullPointerException.
 */
package com.galledor.cam.explore.detail;

import dagger.internal.Factory;

public final class ExploreDetailModule_ProvidesExploreDetailModelFactory implements Factory<ExploreDetailModel> {
  private final ExploreDetailModule module;

  public ExploreDetailModule_ProvidesExploreDetailModelFactory(ExploreDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public final ExploreDetailModel get() {  
    ExploreDetailModel result = module.providesExploreDetailModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ExploreDetailModel> create(ExploreDetailModule module) {  
    return new ExploreDetailModule_ProvidesExploreDetailModelFactory(module);
  }
}
