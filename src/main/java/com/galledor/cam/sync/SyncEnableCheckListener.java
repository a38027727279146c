/*
 * Handles the reply to a request that checks whether the user already has Sync media. Both
 * outcomes clear VscoSyncPuller.isPulling. A non-empty parsed list lets SyncState turn Sync on,
 * and an error is only logged.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;

import java.util.List;

import org.json.JSONObject;

final class SyncEnableCheckListener implements OnCompleteListener {
        final Context context;

        SyncEnableCheckListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onComplete(JSONObject result) {
            // The flag is cleared before parsing, so an exception while parsing cannot leave the
            // puller marked as busy.
            VscoSyncPuller.isPulling = false;
            List<SyncMedia> syncMediaList = SyncMedia.parseSyncMediaFromJSONArray(result);
            if (!syncMediaList.isEmpty()) {
                // User already has Synced images, so Sync may be turned on
                SyncState.turnOnSyncIfFirstVerifiedUserSignedIn(context);
            }
        }

        @Override
        public final void onError(NetworkResult success, JSONObject result) {
            VscoSyncPuller.isPulling = false;
            // The result can be null here, and then an empty string is logged in its place.
            C.e(VscoSyncPuller.TAG, String.format(
                "An error occurred checking if user has Synced images before enabling Sync: %s",
                result != null ? result.toString() : ""));
        }
    }
