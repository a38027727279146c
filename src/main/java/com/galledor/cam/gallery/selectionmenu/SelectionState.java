/*
 * Holds the selection data that the menu's collaborators share within one activity: selected ids,
 * synced and unsynced photos, the save-to-gallery flag and the pending share target.
 */
package com.galledor.cam.gallery.selectionmenu;

import com.galledor.cam.dagger2.ActivityScope;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
final class SelectionState {

    List<String> ids;
    List<VscoPhoto> syncedPhotos;
    List<VscoPhoto> unsyncedPhotos;
    boolean saveLocationToGallery;
    /**
     * Starts as NONE; the export callbacks reset it to NONE when they finish.
     */
    ShareTypes shareType = ShareTypes.NONE;

    @Inject public SelectionState(List<String> ids, List<VscoPhoto> syncedPhotos,
            List<VscoPhoto> unsyncedPhotos) {
        this.ids = ids;
        this.syncedPhotos = syncedPhotos;
        this.unsyncedPhotos = unsyncedPhotos;
    }
}
