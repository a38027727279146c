/*
 * Fills the injected fields of a LibraryDetailActivity: everything the BaseDetailActivity injector
 * handles first, then the presenter from its provider. create is a static shortcut for the
 * constructor, and the constructor's assertions reject null collaborators when assertions are
 * enabled.
 */
package com.galledor.cam.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryDetailActivity_MembersInjector implements MembersInjector<LibraryDetailActivity> {
  private final MembersInjector<BaseDetailActivity> baseInjector;
  private final Provider<LibraryDetailPresenter> presenterProvider;

  public LibraryDetailActivity_MembersInjector(MembersInjector<BaseDetailActivity> baseInjector, Provider<LibraryDetailPresenter> presenterProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(LibraryDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first, so the subclass assignment always runs after them.
    baseInjector.injectMembers(instance);
    // The provider is asked again on every injectMembers call; whether the same presenter comes
    // back depends on that provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LibraryDetailActivity> create(MembersInjector<BaseDetailActivity> baseInjector, Provider<LibraryDetailPresenter> presenterProvider) {  
    return new LibraryDetailActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
