/*
 * Fills the injectable fields of ExploreDetailActivity: base-class members first through the base
 * injector, then the presenter from its provider. Both dependencies are checked only by assert, so
 * a null one is caught at construction only when assertions are enabled. A null activity passed to
 * injectMembers throws NullPointerException.
 */
package com.galledor.cam.explore.detail;

import com.galledor.cam.detail.BaseDetailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreDetailActivity_MembersInjector implements MembersInjector<ExploreDetailActivity> {
  private final MembersInjector<BaseDetailActivity> baseInjector;
  private final Provider<ExploreDetailPresenter> presenterProvider;

  public ExploreDetailActivity_MembersInjector(
      MembersInjector<BaseDetailActivity> baseInjector,
      Provider<ExploreDetailPresenter> presenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(ExploreDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    baseInjector.injectMembers(instance);  
    // Calls the provider on each injection; whether every call returns the same presenter depends
    // on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ExploreDetailActivity> create(
      MembersInjector<BaseDetailActivity> baseInjector,
      Provider<ExploreDetailPresenter> presenterProvider) {  
    return new ExploreDetailActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
