/*
 * Second step of VscoSyncPusher.prepareAndPushPhotosToSync: after the save finishes, it calls
 * pushPhotosToSync with the same list and action code.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

/**
 * Pushes the photos to Vsco Sync once their needed sync action has been saved.
 */

final class PushPhotosListener implements DatabaseAsyncTask.OnCompleteListener {

    final List<VscoPhoto> list;
    final int action;
    final Context context;

    PushPhotosListener(List<VscoPhoto> list, int action, Context context) {
        this.list = list;
        this.action = action;
        this.context = context;
    }

    @Override
    public void onComplete() {
        // While the last recorded API error is server related, the push is skipped; the photos
        // stay saved with their needed action, but nothing is sent.
        if (!VscoSync.isLastErrorAPIResultServerRelated()) {
            VscoSyncPusher.pushPhotosToSync(list, action, context);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A failed save also sends nothing.
        C.e(VscoSyncPusher.TAG, "Failed to set needed sync action in prepareAndPushPhotosToSync.");
    }
}
