/*
 * Supplies a BinDetailModel for injection by calling BinDetailModule.providesBinDetailModel on
 * every get(), throwing NullPointerException if that method returns null; it needs no other
 * dependencies.
 */
package com.galledor.cam.detail;

import dagger.internal.Factory;

public final class BinDetailModule_ProvidesBinDetailModelFactory implements Factory<BinDetailModel> {
  private final BinDetailModule module;

  public BinDetailModule_ProvidesBinDetailModelFactory(BinDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BinDetailModel get() {  BinDetailModel provided = module.providesBinDetailModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BinDetailModel> create(BinDetailModule module) {
    return new BinDetailModule_ProvidesBinDetailModelFactory(module);
  }
}
