package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completion handler for a Sync pull. Both outcomes call clears VscoSyncPuller.isPulling before doing
 * anything else.
 */
final class SyncPullListener implements OnCompleteListener {
        final Context context;

        SyncPullListener(Context context) {
            this.context = context;
        }

        @Override
        public final void onComplete(JSONObject result) {
            VscoSyncPuller.isPulling = false;
            // setFastPolling gets true only for exactly 100 items. Any smaller page, including an
            // empty one, passes false.
            List<SyncMedia> syncMediaList = SyncMedia.parseSyncMediaFromJSONArray(result);

            // If the server responded with a full response (limit hit), switch Sync polling
            // to the short interval
            VscoSync.setFastPolling(syncMediaList.size() == 100, context);

            // An empty page skips syncMediasWithLibrary, but polling and the timestamp are still updated.
            if (!syncMediaList.isEmpty()) {
                VscoSyncPuller.syncMediasWithLibrary(context, syncMediaList);
            }

            try {
                // A response without 'timestamp' leaves the stored last-sync timestamp unchanged,
                // even though its media was already handled above.
                long mostRecentServerSyncTimestamp = result.getLong("timestamp");
                SyncState.setLastSyncTimestamp(context, mostRecentServerSyncTimestamp);
            } catch (JSONException e) {
                C.exe(VscoSyncPuller.TAG, "Returned JSON lacked 'timestamp' tag " +
                                          "after pulling Sync changes.", e);
            }
        }

        @Override
        public final void onError(NetworkResult success, JSONObject result) {
            VscoSyncPuller.isPulling = false;
            C.e(VscoSyncPuller.TAG, String.format("An error occurred checking for Sync updates: %s",
                                                  result != null ? result.toString() : ""));
            // The error result is recorded even when result is null.
            VscoSync.setLastErrorAPIResult(success);
        }
    }
