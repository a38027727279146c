/*
 * Runs once the flag changes are saved to the database. It releases the waiting caller first, then
 * pushes each of the three photo groups to sync, each group with its own action code. If the save
 * fails, the caller is still released and the error is logged, but nothing is pushed to sync.
 */
package com.galledor.cam.library;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.sync.VscoSyncPusher;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

final class FlagSaveListener implements DatabaseAsyncTask.OnCompleteListener {

    final FlaggedPhotosListener parent;
    final List<VscoPhoto> flaggedNewPhotos;
    final List<VscoPhoto> flaggedSyncedPhotos;
    final List<VscoPhoto> unflaggedPhotos;

    FlagSaveListener(
            FlaggedPhotosListener parent,
            List<VscoPhoto> flaggedNewPhotos,
            List<VscoPhoto> flaggedSyncedPhotos,
            List<VscoPhoto> unflaggedPhotos) {
        this.parent = parent;
        this.flaggedNewPhotos = flaggedNewPhotos;
        this.flaggedSyncedPhotos = flaggedSyncedPhotos;
        this.unflaggedPhotos = unflaggedPhotos;
    }

    @Override
    public final void onComplete() {
        // The caller is notified before any of the sync pushes below run.
        parent.listener.onComplete();
        VscoSyncPusher.prepareAndPushPhotosToSync(flaggedNewPhotos,
                1, parent.context);
        VscoSyncPusher.prepareAndPushPhotosToSync(flaggedSyncedPhotos,
                2, parent.context);
        VscoSyncPusher.prepareAndPushPhotosToSync(unflaggedPhotos,
                4, parent.context);
    }

    @Override
    public final void onFailure(String exception) {
        parent.listener.onComplete();
        C.e(CamLibrary.LOG_TAG, "Error saving photo after flagging: " + exception);
    }
}
