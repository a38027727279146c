/*
 * Builds a LibraryMoreMenuPresenter for Dagger from a copy-paste controller, a selection-menu
 * listener and a selection state, each taken from its own provider. The providers are stored once
 * at construction. Each get call asks all three for a value and passes them to a new presenter, so
 * whether those arguments are shared depends on how the providers are scoped.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.gallery.copy_paste.CopyPasteController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryMoreMenuPresenter_Factory implements Factory<LibraryMoreMenuPresenter> {
  private final Provider<CopyPasteController> copyPasteControllerProvider;

  private final Provider<LibrarySelectionMenuListener> listenerProvider;

  private final Provider<SelectionState> selectionStateProvider;

  public LibraryMoreMenuPresenter_Factory(
      Provider<CopyPasteController> copyPasteControllerProvider, 
      Provider<LibrarySelectionMenuListener> listenerProvider, 
      Provider<SelectionState> selectionStateProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and get later throws a NullPointerException when it calls it.
    assert copyPasteControllerProvider != null;
    this.copyPasteControllerProvider = copyPasteControllerProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert selectionStateProvider != null;
    this.selectionStateProvider = selectionStateProvider;
  }

  @Override
  public LibraryMoreMenuPresenter get() {
    // A new presenter is made on every call; this factory keeps no instance.
    return new LibraryMoreMenuPresenter(copyPasteControllerProvider.get(), listenerProvider.get(), selectionStateProvider.get());
  }

  public static Factory<LibraryMoreMenuPresenter> create(
      Provider<CopyPasteController> copyPasteControllerProvider, 
      Provider<LibrarySelectionMenuListener> listenerProvider, 
      Provider<SelectionState> selectionStateProvider) {
    return new LibraryMoreMenuPresenter_Factory(copyPasteControllerProvider, listenerProvider, selectionStateProvider);
  }
}
