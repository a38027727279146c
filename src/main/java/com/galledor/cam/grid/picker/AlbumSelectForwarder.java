/*
 * Passes the album tapped in the adapter straight to toggleAlbums on the controller held by the
 * given GridPickerView, without checking it.
 */
package com.galledor.cam.grid.picker;

/**
 * Forwards album selections to the controller
 */
final class AlbumSelectForwarder implements AlbumAdapter.AlbumSelectListener {
    final GridPickerView view;

    AlbumSelectForwarder(GridPickerView view) {
        this.view = view;
    }

    @Override public void albumSelected(Album album) {
        view.controller.toggleAlbums(album);
    }
}
