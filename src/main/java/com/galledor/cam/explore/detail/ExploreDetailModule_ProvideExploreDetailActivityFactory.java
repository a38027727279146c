/*
 * Dagger factory that supplies the ExploreDetailActivity held by an ExploreDetailModule. Each get
 * calls the module again and throws NullPointerException instead of returning null, which is what
 * happens when the module was built without an activity.
 */
package com.galledor.cam.explore.detail;

import dagger.internal.Factory;

public final class ExploreDetailModule_ProvideExploreDetailActivityFactory implements Factory<ExploreDetailActivity> {
  private final ExploreDetailModule module;

  public ExploreDetailModule_ProvideExploreDetailActivityFactory(ExploreDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public final ExploreDetailActivity get() {  
    ExploreDetailActivity result = module.provideExploreDetailActivity();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ExploreDetailActivity> create(ExploreDetailModule module) {  
    return new ExploreDetailModule_ProvideExploreDetailActivityFactory(module);
  }
}
