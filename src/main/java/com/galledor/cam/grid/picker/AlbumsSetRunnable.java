/*
 * Runnable that hands a loaded album list to the view's album adapter, skipping the update when
 * the first album has no photos.
 */
package com.galledor.cam.grid.picker;

import java.util.List;

final class AlbumsSetRunnable implements Runnable {
    final GridPickerView view;
    final List albums;

    AlbumsSetRunnable(GridPickerView view, List albums) {
        this.view = view;
        this.albums = albums;
    }

    @Override public void run() {
        if (!((Album) this.albums.get(0)).getPhotos().isEmpty()) {
            view.albumAdapter.setAlbums(this.albums);
        }
    }
}
