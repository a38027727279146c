/*
 * Passes Dagger the selection menu listener stored in the module and returns the same stored
 * object on every call. It rejects null with a NullPointerException, so a module made with its
 * empty constructor cannot supply a listener.
 */
package com.galledor.cam.gallery.selectionmenu;

import dagger.internal.Factory;

public final class LibrarySelectionMenuModule_ProvideLibrarySelectionMenuListenerFactory
    implements Factory<LibrarySelectionMenuListener> {
  private final LibrarySelectionMenuModule module;

  public LibrarySelectionMenuModule_ProvideLibrarySelectionMenuListenerFactory(
      LibrarySelectionMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LibrarySelectionMenuListener get() {
    LibrarySelectionMenuListener provided = module.provideLibrarySelectionMenuListener();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LibrarySelectionMenuListener> create(LibrarySelectionMenuModule module) {
    return new LibrarySelectionMenuModule_ProvideLibrarySelectionMenuListenerFactory(module);
  }
}
