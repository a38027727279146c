/*
 * Gives Dagger the activity held by a LibrarySelectionMenuModule and never returns null: if the
 * module was built without an activity, get throws a NullPointerException instead of handing null
 * to the graph.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import dagger.internal.Factory;

public final class LibrarySelectionMenuModule_ProvideActivityFactory implements Factory<Activity> {
  private final LibrarySelectionMenuModule module;

  public LibrarySelectionMenuModule_ProvideActivityFactory(LibrarySelectionMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provided = module.provideActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(LibrarySelectionMenuModule module) {
    return new LibrarySelectionMenuModule_ProvideActivityFactory(module);
  }
}
