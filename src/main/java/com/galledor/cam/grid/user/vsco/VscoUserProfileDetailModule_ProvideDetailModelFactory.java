/*
 * Exposes VscoUserProfileDetailModule.provideDetailModel as a Dagger Factory for
 * VscoUserProfileDetailModel. Each get asks the module again and turns a null result into a
 * NullPointerException.
 */
package com.galledor.cam.grid.user.vsco;

import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;

import dagger.internal.Factory;

public final class VscoUserProfileDetailModule_ProvideDetailModelFactory implements Factory<VscoUserProfileDetailModel> {
 private final VscoUserProfileDetailModule module;

 public VscoUserProfileDetailModule_ProvideDetailModelFactory(VscoUserProfileDetailModule module) {
    assert module != null;
    this.module = module;
  }

 @Override
 public VscoUserProfileDetailModel get() {

   // Nothing is cached here, so whether each call yields a new or a shared model depends on the
   // module.
   VscoUserProfileDetailModel provided = module.provideDetailModel();
    if (provided == null) {
       throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
     }
   return provided;
  }

 public static Factory<VscoUserProfileDetailModel> create(VscoUserProfileDetailModule module) {
    return new VscoUserProfileDetailModule_ProvideDetailModelFactory(module);
  }
}
