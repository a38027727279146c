/*
 * Handles the server's reply to a request for new SyncMedia IDs for a batch of newly added photos.
 * On success it matches the returned 'media' array to the photos by index, gives each photo its ID
 * and switches it to needed action 2. It then saves the batch with an AddedPhotosSavedListener,
 * which pushes the photos as updates. On a network error, every photo in the batch goes through
 * VscoSyncPusher.handlePushError.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the new SyncMedia IDs to added photos and then pushes them as updates.
 */

final class AddedPhotosPushListener implements NetworkTaskWrapper.OnCompleteListener {

    /**
     * Photos in the order they were submitted, so index i here pairs with ID i in the reply; this
     * may be a subList view of a larger list from pushPhotosToSync.
     */
    final List<VscoPhoto> list;
    final Context context;

    AddedPhotosPushListener(List<VscoPhoto> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public void onComplete(JSONObject json) {
        JSONArray array;
        try {
            // A reply without a 'media' array leaves every photo untouched and unsaved.
            array = json.getJSONArray("media");
        } catch (JSONException e) {
            C.exe(VscoSyncPusher.TAG, "Returned JSON lacked 'media' tag after pushing added photos to Sync.", e);
            return;
        }

        // A count mismatch, for example 3 photos but 2 IDs, applies nothing, because pairing by
        // index would give photos the wrong IDs.
        if (array.length() == list.size()) {
            String id;
            // apply all newly-generated SyncMedia IDs to corresponding VscoPhotos locally
            for (int i = 0; i < array.length(); ++i) {
                try {
                    id = array.getString(i);
                    // Assumes the order of the returned media ids is the same as the order of the
                    // media submitted for initial creation.
                    list.get(i).setSyncMediaId(id);
                    // Action 2 marks the photo for an update push, which AddedPhotosSavedListener
                    // starts once the save completes.
                    list.get(i).setNeededSyncAction(2);
                } catch (JSONException e) {
                    C.exe(VscoSyncPusher.TAG,
                            "Exception accessing Media ID #"
                                    + i
                                    + " in JSON returned from getNewMediaIDs.", e);
                    // Photos before index i already hold their new IDs in memory, but returning
                    // here skips the save, so none of them reach the database.
                    return;
                }
            }
            // The save listener reads list and context back from this object.
            DBManager.saveVscoPhotos(context, list, new AddedPhotosSavedListener(this));
        } else {
            C.e(VscoSyncPusher.TAG,
                    "Tried creating " + list.size() + " sync media IDs but returned with " + array.length());
        }
    }

    @Override
    public void onError(NetworkTaskInterface.NetworkResult result, JSONObject json) {
        C.e(VscoSyncPusher.TAG, String.format("An error occurred pushing added photos to Sync: %s",
                json == null ? "" : json.toString()));
        for (VscoPhoto p : list) {
            VscoSyncPusher.handlePushError(p, result, json, context);
        }
    }
}
