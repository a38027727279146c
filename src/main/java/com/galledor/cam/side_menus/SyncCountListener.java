/*
 * Receives a pair of counts from a database task and stores them in the sync model, the first as
 * fully synced images and the second as total flagged.
 */
package com.galledor.cam.side_menus;

import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseIntPairAsyncTask;

final class SyncCountListener implements DatabaseIntPairAsyncTask.OnCompleteListener {

    final SyncModel model;

    SyncCountListener(SyncModel aModel) {
        model = aModel;
    }

    @Override
    public final void onComplete(Pair<Integer, Integer> result) {
        // Both counts must be present; a null pair or null element leaves the model unchanged and
        // is logged.
        if (result != null && result.first != null && result.second != null) {
            model.setFullySyncedImages(result.first);
            model.setTotalImagesFlagged(result.second);
        } else {
            C.e(SyncModel.TAG, "Got result, but it was invalid: " + result);
        }
    }

    @Override
    public final void onFailure(String error) {
        C.e(SyncModel.TAG, "Sync db query failed.");
    }
}
