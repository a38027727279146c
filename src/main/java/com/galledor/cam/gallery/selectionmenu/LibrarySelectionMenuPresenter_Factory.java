/*
 * Builds a LibrarySelectionMenuPresenter for Dagger from a listener provider and a list provider,
 * then applies the members injector to the new object. The list supplied here becomes the
 * presenter's starting selection; when it comes from the module's list method, it is a new empty
 * list each time.
 */
package com.galledor.cam.gallery.selectionmenu;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class LibrarySelectionMenuPresenter_Factory implements Factory<LibrarySelectionMenuPresenter> {
  private final MembersInjector<LibrarySelectionMenuPresenter> membersInjector;

  private final Provider<LibrarySelectionMenuListener> listenerProvider;

  private final Provider<List<String>> selectedImageIdsProvider;

  public LibrarySelectionMenuPresenter_Factory(
      MembersInjector<LibrarySelectionMenuPresenter> membersInjector, 
      Provider<LibrarySelectionMenuListener> listenerProvider, 
      Provider<List<String>> selectedImageIdsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
    assert selectedImageIdsProvider != null;
    this.selectedImageIdsProvider = selectedImageIdsProvider;
  }

  @Override
  public LibrarySelectionMenuPresenter get() {
    // A new presenter is made on every call with a value from each provider.
    LibrarySelectionMenuPresenter instance =
        new LibrarySelectionMenuPresenter(listenerProvider.get(), selectedImageIdsProvider.get());
    // Member injection runs after construction, so whatever it sets is not available in the
    // constructor, and setView is not called here, so the view stays unset until the caller sets
    // it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LibrarySelectionMenuPresenter> create(
      MembersInjector<LibrarySelectionMenuPresenter> membersInjector, 
      Provider<LibrarySelectionMenuListener> listenerProvider, 
      Provider<List<String>> selectedImageIdsProvider) {
    return new LibrarySelectionMenuPresenter_Factory(membersInjector, listenerProvider, selectedImageIdsProvider);
  }
}
