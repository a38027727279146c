/*
 * Hands Dagger the list from the module's empty-list method, which builds a new ArrayList on each
 * call, so every injection point gets its own mutable list. A null from the module would become a
 * NullPointerException here.
 */
package com.galledor.cam.gallery.selectionmenu;

import dagger.internal.Factory;

import java.util.List;

public final class LibrarySelectionMenuModule_ProvideEmptyListOfStringsFactory implements Factory<List<String>> {
  private final LibrarySelectionMenuModule module;

  public LibrarySelectionMenuModule_ProvideEmptyListOfStringsFactory(LibrarySelectionMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<String> get() {
    List<String> provided = module.provideEmptyListOfStrings();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<String>> create(LibrarySelectionMenuModule module) {
    return new LibrarySelectionMenuModule_ProvideEmptyListOfStringsFactory(module);
  }
}
