/*
 * Builds a LibraryMoreMenuView for Dagger from an activity, a presenter and a share submenu, each
 * taken from its own provider. get runs the constructor first and only then applies the members
 * injector, so anything that injector fills is not yet set while the constructor runs. Each call
 * creates a new view; this factory caches nothing.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryMoreMenuView_Factory implements Factory<LibraryMoreMenuView> {
  private final MembersInjector<LibraryMoreMenuView> membersInjector;

  private final Provider<Activity> activityProvider;

  private final Provider<LibraryMoreMenuPresenter> presenterProvider;

  private final Provider<LibraryShareMenuView> shareMenuViewProvider;

  public LibraryMoreMenuView_Factory(
      MembersInjector<LibraryMoreMenuView> membersInjector, 
      Provider<Activity> activityProvider, 
      Provider<LibraryMoreMenuPresenter> presenterProvider, 
      Provider<LibraryShareMenuView> shareMenuViewProvider) {
    // These null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert shareMenuViewProvider != null;
    this.shareMenuViewProvider = shareMenuViewProvider;
  }

  @Override
  public LibraryMoreMenuView get() {
    LibraryMoreMenuView instance =
        new LibraryMoreMenuView(activityProvider.get(), presenterProvider.get(), shareMenuViewProvider.get());
    // Member injection comes after construction, so the constructor cannot rely on members this
    // injector sets.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LibraryMoreMenuView> create(
      MembersInjector<LibraryMoreMenuView> membersInjector, 
      Provider<Activity> activityProvider, 
      Provider<LibraryMoreMenuPresenter> presenterProvider, 
      Provider<LibraryShareMenuView> shareMenuViewProvider) {
    return new LibraryMoreMenuView_Factory(membersInjector, activityProvider, presenterProvider, shareMenuViewProvider);
  }
}
