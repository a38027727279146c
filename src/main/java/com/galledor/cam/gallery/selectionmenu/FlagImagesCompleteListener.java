/*
 * Last step of the sync-flag chain: once the selected images are flagged, it closes the library
 * more-menu and then tells the selection menu listener that the images synced.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.utility.OnCompleteListener;

final class FlagImagesCompleteListener implements OnCompleteListener {
  final CanSyncFlagListener parent;

  FlagImagesCompleteListener(CanSyncFlagListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onComplete() {
    LibraryMoreMenuView libraryMoreMenuView = parent.presenter.libraryMoreMenuView;
    libraryMoreMenuView.close();
    parent.presenter.selectionMenuListener.onImageSynced();
  }
}
