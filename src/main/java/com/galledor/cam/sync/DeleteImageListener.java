/*
 * Once a database operation for one photo completes, sends a 'delete_image' broadcast with that
 * photo's image UUID through VscoSyncPuller.broadcastImageAction; on failure no broadcast is sent.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class DeleteImageListener implements DatabaseAsyncTask.OnCompleteListener {

    final VscoPhoto p;
    final Context context;

    DeleteImageListener(VscoPhoto p, Context c) {
        this.p = p;
        this.context = c;
    }

    @Override
    public void onComplete() {
        VscoSyncPuller.broadcastImageAction("delete_image", p.getImageUUID(), context);
    }

    @Override
    public void onFailure(String errorMessage) {
        C.e(VscoSyncPuller.TAG, "Error deleting image " + p.getImageUUID() + ": " + errorMessage);
    }
}
