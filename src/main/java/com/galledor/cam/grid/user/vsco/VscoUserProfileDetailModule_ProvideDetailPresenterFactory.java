/*
 * Dagger Factory that assembles the VscoUserProfileDetailPresenter from activity, model and pager
 * adapter providers through VscoUserProfileDetailModule.provideDetailPresenter. Each get resolves
 * the three providers in argument order, activity then model then pager adapter, and only then
 * calls the module. A null presenter from the module becomes a NullPointerException instead of
 * being handed to the caller.
 */
package com.galledor.cam.grid.user.vsco;

import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.presenters.VscoUserProfileDetailPresenter;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VscoUserProfileDetailModule_ProvideDetailPresenterFactory implements Factory<VscoUserProfileDetailPresenter> {
 private final VscoUserProfileDetailModule module;

 private final Provider<VscoUserProfileDetailActivity> activityProvider;

 private final Provider<VscoUserProfileDetailModel> modelProvider;

 private final Provider<VscoUserProfileDetailPagerAdapter> pagerAdapterProvider;

 public VscoUserProfileDetailModule_ProvideDetailPresenterFactory(VscoUserProfileDetailModule module, Provider<VscoUserProfileDetailActivity> activityProvider, Provider<VscoUserProfileDetailModel> modelProvider, Provider<VscoUserProfileDetailPagerAdapter> pagerAdapterProvider) {
    // Each assert guards one argument, but only when Java assertions are enabled; with them off, a
    // null provider surfaces later as an exception inside get.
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
 public VscoUserProfileDetailPresenter get() {

   // The providers are read on every get, not in the constructor, so this factory can be wired up
   // before any of the activity, model or adapter instances exist.
   VscoUserProfileDetailPresenter provided = module.provideDetailPresenter(activityProvider.get(), modelProvider.get(), pagerAdapterProvider.get());
    if (provided == null) {
       throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
     }
   return provided;
  }

 public static Factory<VscoUserProfileDetailPresenter> create(VscoUserProfileDetailModule module, Provider<VscoUserProfileDetailActivity> activityProvider, Provider<VscoUserProfileDetailModel> modelProvider, Provider<VscoUserProfileDetailPagerAdapter> pagerAdapterProvider) {
    return new VscoUserProfileDetailModule_ProvideDetailPresenterFactory(module, activityProvider, modelProvider, pagerAdapterProvider);
  }
}
