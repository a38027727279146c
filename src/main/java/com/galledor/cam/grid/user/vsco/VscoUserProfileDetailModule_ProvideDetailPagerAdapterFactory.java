/*
 * Builds the VscoUserProfileDetailPagerAdapter through VscoUserProfileDetailModule as a Dagger
 * Factory. It holds providers for the activity, the model and MediasApi rather than the objects
 * themselves. It resolves all three only when get is called, and passes them to
 * provideDetailPagerAdapter in that order. A null adapter from the module becomes a
 * NullPointerException.
 */
package com.galledor.cam.grid.user.vsco;

import co.galledor.vsn.api.MediasApi;

import com.galledor.cam.grid.user.vsco.models.VscoUserProfileDetailModel;
import com.galledor.cam.grid.user.vsco.views.VscoUserProfileDetailActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VscoUserProfileDetailModule_ProvideDetailPagerAdapterFactory implements Factory<VscoUserProfileDetailPagerAdapter> {
 private final VscoUserProfileDetailModule module;

 private final Provider<VscoUserProfileDetailActivity> activityProvider;

 private final Provider<VscoUserProfileDetailModel> modelProvider;

 private final Provider<MediasApi> apiProvider;

 public VscoUserProfileDetailModule_ProvideDetailPagerAdapterFactory(VscoUserProfileDetailModule module, Provider<VscoUserProfileDetailActivity> activityProvider, Provider<VscoUserProfileDetailModel> modelProvider, Provider<MediasApi> apiProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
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
 public VscoUserProfileDetailPagerAdapter get() {

   // Each get asks every provider afresh, so the adapter is built from whatever instances those
   // providers return at that moment.
   VscoUserProfileDetailPagerAdapter provided = module.provideDetailPagerAdapter(activityProvider.get(), modelProvider.get(), apiProvider.get());
    if (provided == null) {
       throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
     }
   return provided;
  }

 public static Factory<VscoUserProfileDetailPagerAdapter> create(VscoUserProfileDetailModule module, Provider<VscoUserProfileDetailActivity> activityProvider, Provider<VscoUserProfileDetailModel> modelProvider, Provider<MediasApi> apiProvider) {
    return new VscoUserProfileDetailModule_ProvideDetailPagerAdapterFactory(module, activityProvider, modelProvider, apiProvider);
  }
}
