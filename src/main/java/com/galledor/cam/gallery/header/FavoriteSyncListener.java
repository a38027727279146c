package com.galledor.cam.gallery.header;

import com.galledor.cam.sync.VscoSync;

/**
 * CanSyncListener for selecting "Favorites" from the Library filter menu
 * once syncing is possible.
 */
final class FavoriteSyncListener implements VscoSync.CanSyncListener
{
    final LibraryFilterPresenter presenter;

    FavoriteSyncListener(LibraryFilterPresenter presenter) {this.presenter = presenter;}

    @Override
    public final void onCanSync()
    {
        // Only called once syncing is possible; applying the filter also hides the filter menu.
        presenter.setFilter("favorite");
    }
}
