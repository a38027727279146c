/*
 * Passes Dagger the selection menu view the module was built with, returning that same object on
 * every call. It throws a NullPointerException if the module holds none, as happens with the empty
 * constructor.
 */
package com.galledor.cam.gallery.selectionmenu;

import dagger.internal.Factory;

public final class LibrarySelectionMenuModule_ProvideLibrarySelectionMenuViewFactory
    implements Factory<LibrarySelectionMenuView> {
  private final LibrarySelectionMenuModule module;

  public LibrarySelectionMenuModule_ProvideLibrarySelectionMenuViewFactory(
      LibrarySelectionMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LibrarySelectionMenuView get() {
    LibrarySelectionMenuView provided = module.provideLibrarySelectionMenuView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LibrarySelectionMenuView> create(LibrarySelectionMenuModule module) {
    return new LibrarySelectionMenuModule_ProvideLibrarySelectionMenuViewFactory(module);
  }
}
