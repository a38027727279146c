/*
 * Receives the album list produced by a background load and stores it on the controller's model.
 * The model setter is called directly on whatever thread invokes onCompleted.
 */
package com.galledor.cam.grid.picker;

import com.galledor.logging.C;
import com.galledor.cam.executor.Callback;

import java.util.List;

/**
 * Callback to set all the albums on the model once they are loaded.
 */
final class AlbumsLoadCallback implements Callback {
    final GridPickerController controller;

    AlbumsLoadCallback(GridPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompleted(Object result) {
        // The cast is unchecked; a null result leaves the model's albums unchanged.
        final List<Album> completedAlbums = (List<Album>) result;

        if (completedAlbums != null) {
            controller.model.setAlbums(completedAlbums);
        }
    }

    @Override
    public void onError(Exception ex) {
        C.exe(GridPickerController.TAG, "Exception getting albums", ex);
    }

    @Override
    public void updateProgress(float percentComplete) {
    }
}
