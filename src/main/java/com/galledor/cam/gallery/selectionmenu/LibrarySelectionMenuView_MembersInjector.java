/*
 * Fills a LibrarySelectionMenuView's injected fields. It first runs the injector for the
 * StudioSelectionMenuView parent type, then sets presenter and moreMenuView from their providers.
 * The static create method wraps the same three collaborators as the constructor.
 */
package com.galledor.cam.gallery.selectionmenu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibrarySelectionMenuView_MembersInjector implements MembersInjector<LibrarySelectionMenuView> {
  private final MembersInjector<StudioSelectionMenuView> parentInjector;
  private final Provider<LibrarySelectionMenuPresenter> presenterProvider;
  private final Provider<LibraryMoreMenuView> moreMenuViewProvider;

  public LibrarySelectionMenuView_MembersInjector(MembersInjector<StudioSelectionMenuView> parentInjector
      , Provider<LibrarySelectionMenuPresenter> presenterProvider
      , Provider<LibraryMoreMenuView> moreMenuViewProvider) {
    // These asserts check only when Java assertions are enabled. Otherwise a null collaborator is
    // stored and fails later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert moreMenuViewProvider != null;
    this.moreMenuViewProvider = moreMenuViewProvider;
  }

  @Override
  public final void injectMembers(LibrarySelectionMenuView instance) {
    // A null instance fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-type fields are injected before this class's own fields.
    parentInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.moreMenuView = moreMenuViewProvider.get();
  }

  public static MembersInjector<LibrarySelectionMenuView> create(
      MembersInjector<StudioSelectionMenuView> parentInjector
      , Provider<LibrarySelectionMenuPresenter> presenterProvider
      , Provider<LibraryMoreMenuView> moreMenuViewProvider) {
    return new LibrarySelectionMenuView_MembersInjector(parentInjector
        , presenterProvider
        , moreMenuViewProvider);
  }
}
