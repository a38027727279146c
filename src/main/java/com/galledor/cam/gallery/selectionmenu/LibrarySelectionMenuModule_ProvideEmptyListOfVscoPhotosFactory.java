/*
 * Hands Dagger a list of VscoPhoto from the module's empty-list method. Because that method makes
 * a new ArrayList each time, no two requests share a list. A null result would be turned into a
 * NullPointerException here.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

import dagger.internal.Factory;

import java.util.List;

public final class LibrarySelectionMenuModule_ProvideEmptyListOfVscoPhotosFactory
    implements Factory<List<VscoPhoto>> {
  private final LibrarySelectionMenuModule module;

  public LibrarySelectionMenuModule_ProvideEmptyListOfVscoPhotosFactory(
      LibrarySelectionMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<VscoPhoto> get() {
    List<VscoPhoto> provided = module.provideEmptyListOfVscoPhotos();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<List<VscoPhoto>> create(LibrarySelectionMenuModule module) {
    return new LibrarySelectionMenuModule_ProvideEmptyListOfVscoPhotosFactory(module);
  }
}
