/*
 * Supplies the VscoUserProfileDetailActivity from VscoUserProfileDetailModule as a Dagger Factory.
 * Each get calls provideDetailActivity and turns a null result into a NullPointerException.
 */
package com.galledor.cam.grid.user.vsco;

import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

import dagger.internal.Factory;

public final class VscoUserProfileDetailModule_ProvideDetailActivityFactory implements Factory<VscoUserProfileDetailActivity> {
 private final VscoUserProfileDetailModule module;

 public VscoUserProfileDetailModule_ProvideDetailActivityFactory(VscoUserProfileDetailModule module) {
    // This assert checks only when Java assertions are enabled; otherwise a null module fails
    // later, at get.
    assert module != null;
    this.module = module;
  }

 @Override
 public VscoUserProfileDetailActivity get() {

   VscoUserProfileDetailActivity provided = module.provideDetailActivity();
    if (provided == null) {
       throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
     }
   return provided;
  }

 public static Factory<VscoUserProfileDetailActivity> create(VscoUserProfileDetailModule module) {
    return new VscoUserProfileDetailModule_ProvideDetailActivityFactory(module);
  }
}
