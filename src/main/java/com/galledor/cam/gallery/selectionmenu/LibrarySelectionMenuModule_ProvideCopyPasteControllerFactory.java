/*
 * Makes a CopyPasteController for Dagger by asking the activity provider for an activity and
 * handing it to the module's factory method. The null check after the call turns a null result
 * into a NullPointerException rather than letting the graph hold null.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;

import com.galledor.cam.gallery.copy_paste.CopyPasteController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibrarySelectionMenuModule_ProvideCopyPasteControllerFactory
    implements Factory<CopyPasteController> {
  private final LibrarySelectionMenuModule module;

  private final Provider<Activity> activityProvider;

  public LibrarySelectionMenuModule_ProvideCopyPasteControllerFactory(
      LibrarySelectionMenuModule module, 
      Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CopyPasteController get() {
    // The activity is requested on every call and passed straight in, so any failure in that
    // provider surfaces here before the module method runs.
    CopyPasteController provided = module.provideCopyPasteController(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CopyPasteController> create(
      LibrarySelectionMenuModule module, 
      Provider<Activity> activityProvider) {
    return new LibrarySelectionMenuModule_ProvideCopyPasteControllerFactory(module, activityProvider);
  }
}
