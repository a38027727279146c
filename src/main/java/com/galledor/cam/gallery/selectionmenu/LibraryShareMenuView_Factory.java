/*
 * Creates LibraryShareMenuView instances. Each get call pulls an Activity and a
 * LibraryMoreMenuPresenter from their providers, builds the view through its injecting
 * constructor, then runs the members injector on the new instance.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryShareMenuView_Factory implements Factory<LibraryShareMenuView> {
  private final MembersInjector<LibraryShareMenuView> membersInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<LibraryMoreMenuPresenter> sharingPresenterProvider;

  public LibraryShareMenuView_Factory(MembersInjector<LibraryShareMenuView> membersInjector
      , Provider<Activity> activityProvider
      , Provider<LibraryMoreMenuPresenter> sharingPresenterProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert sharingPresenterProvider != null;
    this.sharingPresenterProvider = sharingPresenterProvider;
  }

  @Override
  public final LibraryShareMenuView get() {
    LibraryShareMenuView instance = new LibraryShareMenuView(
        activityProvider.get(), sharingPresenterProvider.get());
    // Member injection runs after construction. The constructor can use its two arguments, but no
    // injected field is set yet while it runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LibraryShareMenuView> create(
      MembersInjector<LibraryShareMenuView> membersInjector
      , Provider<Activity> activityProvider
      , Provider<LibraryMoreMenuPresenter> sharingPresenterProvider) {
    return new LibraryShareMenuView_Factory(membersInjector
        , activityProvider
        , sharingPresenterProvider);
  }
}
