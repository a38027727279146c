/*
 * Toggles the flag on a batch of photos loaded from the database. If any photo in the batch is
 * unflagged, all of them become flagged; if all are already flagged, all become unflagged. The
 * photos are then sorted into three lists: newly flagged ones with no sync media id, flagged ones
 * that already have one, and unflagged ones. The whole batch is saved in one call, and
 * FlagSaveListener releases the caller and pushes each list to sync.
 */
package com.galledor.cam.library;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.DatabaseVscoPhotoAsyncTask;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhoto.FlagStatus;

import java.util.ArrayList;
import java.util.List;

final class FlaggedPhotosListener implements DatabaseVscoPhotoAsyncTask.OnCompleteListener {

    final Context context;
    final com.galledor.cam.utility.OnCompleteListener listener;

    FlaggedPhotosListener(Context context, com.galledor.cam.utility.OnCompleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onComplete(List<VscoPhoto> vscoPhotos) {
        final List<VscoPhoto> flaggedNewPhotos = new ArrayList<>();
        final List<VscoPhoto> unflaggedPhotos = new ArrayList<>();
        final List<VscoPhoto> flaggedSyncedPhotos = new ArrayList<>();

        // Example: flags [true, false] give true, so both photos become flagged. Flags [true,
        // true] give false, so both become unflagged. An empty batch leaves this false and saves
        // an empty list.
        boolean someImagesAreUnflagged = false;
        for (VscoPhoto vscoPhoto : vscoPhotos) {
            if (!vscoPhoto.isFlagged()) {
                someImagesAreUnflagged = true;
                break;
            }
        }

        for (VscoPhoto vscoPhoto : vscoPhotos) {
            C.i(CamLibrary.LOG_TAG, String.format("Flagged image: %s", vscoPhoto.getImageUUID()));
            // The isFlagged check below reads the value just set, so the sorting follows the new
            // state, not the loaded one.
            vscoPhoto.setIsFlagged(someImagesAreUnflagged ? FlagStatus.FLAGGED.value(): FlagStatus.UNFLAGGED.value());
            if (vscoPhoto.isFlagged()) {
                if (vscoPhoto.getSyncMediaId() == null) {
                    flaggedNewPhotos.add(vscoPhoto);
                } else {
                    flaggedSyncedPhotos.add(vscoPhoto);
                }
            } else {
                unflaggedPhotos.add(vscoPhoto);
            }
        }

        // The lists are only handed on here; syncing waits until FlagSaveListener hears that the
        // save finished.
        DBManager.saveVscoPhotos(context, vscoPhotos,
                new FlagSaveListener(this, flaggedNewPhotos, flaggedSyncedPhotos, unflaggedPhotos));
    }

    @Override
    public final void onFailure(String exception) {
        // A failed load skips saving and syncing but still releases the caller.
        listener.onComplete();
    }
}
