/*
 * Pushes local photo changes to Sync. Callers set an action code on the photos through
 * prepareAndPushPhotosToSync or flagAndPushVscoPhoto, and the code is saved first.
 * PushPhotosListener then calls pushPhotosToSync, which sends at most 50 photos per call along the
 * path for that code: 1 for add, 2 for update, 3 for delete, 4 for deactivate. Each network
 * request carries a listener class from this package that calls finishPush on success or
 * handlePushError on failure. Success clears the last API error held by VscoSync and failure sets
 * it; PushPhotosListener skips pushing while that error is server related.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

import com.galledor.cam.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains logic related to pushing Images to Vsco Sync.
 */


public class VscoSyncPusher {
    final static String TAG = VscoSyncPusher.class.getSimpleName();

    /**
     * Stamps every photo with the action code and saves the batch. Pushing starts only from
     * PushPhotosListener after the save completes, so the needed action is stored before any
     * request goes out. A null or empty list does nothing.
     */
    public static void prepareAndPushPhotosToSync(List<VscoPhoto> photos, int action, Context c) {
        PushPhotosListener listener = new PushPhotosListener(photos, action, c);
        if (photos != null && !photos.isEmpty()) {
            for (VscoPhoto photo : photos)
                photo.setNeededSyncAction(action);
            DBManager.saveVscoPhotos(c, photos, listener);
        }
    }

    public static void pushPhotosToSync(final List<VscoPhoto> photos, int action, Context c) {
        // Returns without sending when sync is disabled, leaving the stored needed actions as they
        // are.
        if (!SyncState.isSyncEnabled(c)) {
            return;
        }

        // At most 50 photos are pushed at once.
        final List<VscoPhoto> subList = photos.size() > 50 ?
                photos.subList(0, 50) :
                photos;

        // subList is a view of photos, so for 120 photos, indices 0 to 49 are sent and the other
        // 70 are not touched by this call.
        switch (action) {
            case 1:
                C.i(TAG, "Pushing " + subList.size() + " added photos to sync.");
                // An add first requests one new SyncMedia ID per photo; AddedPhotosPushListener
                // assigns them and continues the photos as updates.
                NetworkTaskWrapper.OnCompleteListener l = new AddedPhotosPushListener(subList, c);
                VscoSyncNetworkController.getNewMediaIDs(subList.size(), c, l, VscoSecure.getAuthToken(c));
                break;
            case 2:
                C.i(TAG, "Pushing " + subList.size() + " updated photos to sync.");
                pushUpdatedPhotos(subList, c);
                break;
            case 3:
                C.i(TAG, "Pushing " + subList.size() + " deleted photos to sync.");
                pushDeletedPhotos(subList, c);
                break;
            case 4:
                C.i(TAG, "Pushing " + subList.size() + " deactivated photos to sync.");
                pushDeactivatedPhotos(subList, c);
                break;
            case 5:
                C.i(TAG, "Pushing " + subList.size() + " undeleted photos to sync.");
                break;
        }
    }

    /**
     * For each photo, needsUpload picks the request. Photos that need an upload go through
     * updateSyncMediaForAddedPhoto, with no listener passed from here. The rest go through
     * updateSyncMediaForUpdatedPhoto with an UpdatedPhotoPushListener, which ends in
     * onFinishUpload or handlePushError.
     */
    static void pushUpdatedPhotos(final List<VscoPhoto> photos, Context c) {
        if (!photos.isEmpty()) {
            for (VscoPhoto p : photos) {
                if (p.needsUpload()) {
                    VscoSyncNetworkController.updateSyncMediaForAddedPhoto(c, p);
                } else {
                    VscoSyncNetworkController.updateSyncMediaForUpdatedPhoto(p,
                            c,
                            new UpdatedPhotoPushListener(p, c),
                            VscoSecure.getAuthToken(c)
                    );
                }
            }
        }
    }

    /**
     * Logic after receiving the result of a sync media update in the form of JSONObject.
     */
    public static void onFinishUpload(final JSONObject result, final VscoPhoto p, Context c) {
        // Only the first SyncMedia parsed from the reply is used. An empty parse leaves the photo
        // unchanged but still clears the last API error.
        List<SyncMedia> syncMediaList = SyncMedia.parseSyncMediaFromJSONObject(result);
        if (!syncMediaList.isEmpty()) {
            final SyncMedia resultObject = syncMediaList.get(0);
            // True when the local photo has sync status 0 but the server reports 1; in that case
            // the stored copy is reloaded by UUID rather than using p.
            boolean previouslyFlaggedAndPreviouslySynced = p.getSyncStatus().intValue() == 0 && resultObject.getSyncStatus() == 1;
            if (previouslyFlaggedAndPreviouslySynced) {
                VscoPhoto latest = DBManager.getVSCOPhotoFromUUID(c, p.getImageUUID());
                if (latest != null) {
                    // Read before updateFromSyncMedia so the stored flag value can be put back
                    // afterwards.
                    int latestIsFlagged = latest.getIsFlagged();
                    latest.updateFromSyncMedia(resultObject);
                    // Deactivate the photo only if the latest flag state is unflagged,
                    // since in that case the response does not reflect the latest flag state.
                    if (latestIsFlagged == VscoPhoto.FlagStatus.UNFLAGGED.value()) {
                        // revert updated VscoPhoto to initial state
                        latest.setIsFlagged(latestIsFlagged);
                        // Order matters here. finishPush first saves the merged record with needed
                        // action 0. deactivatePhoto then either saves it again or sends the
                        // deactivate request, whose listener finishes with action 4.
                        finishPush(latest, 2, c);
                        deactivatePhoto(latest, c);
                    } else {
                        finishPush(latest, 2, c);
                    }
                } else {
                    C.e(TAG, "Couldn't find photo in preserveUnflagStatus; presumed deleted.");
                }
            } else {
                p.updateFromSyncMedia(resultObject);
                finishPush(p, 2, c);
            }
        }
        VscoSync.setLastErrorAPIResult(null);
    }

    /**
     * Action 3 removes the photo's files and records locally. Every other code clears the needed
     * action and last sync error and saves without a listener. Both paths then clear the last API
     * error and send 'push_finished_notification' with the image UUID. A null photo does nothing,
     * not even clearing the error.
     */
    static void finishPush(VscoPhoto p, int action, Context c) {
        if (p != null) {
            if (action == 3) {
                // deleted remotely, so remove the local files and records too
                ArrayList<String> imageUuidList = new ArrayList<>();
                imageUuidList.add(p.getImageUUID());
                CamLibrary.deleteImageFilesAndVscoPhotos(imageUuidList, c, null);
            } else {
                p.setNeededSyncAction(0);
                p.setLastSyncError(null);
                DBManager.saveVscoPhoto(c, p, null);
            }
            VscoSync.setLastErrorAPIResult(null);

            Intent i = new Intent("push_finished_notification");
            i.putExtra("image_id", p.getImageUUID());
            LocalBroadcastManager.getInstance(c).sendBroadcast(i);
        }
    }

    /**
     * Photos without a SyncMedia ID are deleted locally with no request and no push-finished
     * broadcast. The others get a remote delete, whose listener finishes with action 3.
     */
    private static void pushDeletedPhotos(final List<VscoPhoto> photos, Context c) {
        for (VscoPhoto p : photos) {
            if (p.getSyncMediaId() == null) {
                // if Grid has not been notified about creation of this VscoPhoto, just delete the photo.
                CamLibrary.deletePhoto(
                        p.getImageUUID(),
                        ImageCache.getInstance(c),
                        c,
                        null
                );
            } else {
                VscoSyncNetworkController.deleteRemotePhoto(p, c, new DeletedPhotoPushListener(p, c), VscoSecure.getAuthToken(c));
            }
        }
    }

    private static void pushDeactivatedPhotos(final List<VscoPhoto> photos, Context c) {
        for (VscoPhoto p : photos) {
            deactivatePhoto(p, c);
        }
    }

    /**
     * Without a SyncMedia ID, only the needed action is reset to 0 and saved, and the last sync
     * error and last API error stay as they were. Otherwise the deactivate request's listener
     * finishes with action 4.
     */
    private static void deactivatePhoto(VscoPhoto p, Context c) {
        if (p.getSyncMediaId() == null) {
            // if Grid has not been notified about creation of this VscoPhoto, just move along.
            p.setNeededSyncAction(0);
            DBManager.saveVscoPhoto(c, p, null);

        } else {
            VscoSyncNetworkController.deactivateSyncedPhoto(p, c, new DeactivatedPhotoPushListener(p, c), VscoSecure.getAuthToken(c));
        }
    }

    /**
     * Chooses the action from the flag state. UNFLAGGED returns with nothing saved. FLAGGED keeps
     * a pending add (1) as an add and otherwise uses update (2). NONE with sync enabled is first
     * saved as FLAGGED and then pushed as an add. Any other case leaves action at 0, so
     * prepareAndPushPhotosToSync saves the photo with needed action 0 and pushPhotosToSync matches
     * no case.
     */
    public static void flagAndPushVscoPhoto(VscoPhoto p, Context c) {
        final boolean syncEnabled = SyncState.isSyncEnabled(c);
        int action = 0;
        final int isFlagged = p.getIsFlagged();

        if (isFlagged == VscoPhoto.FlagStatus.UNFLAGGED.value()) {
            // Unflagged photos are not pushed.
            return;

        } else if (isFlagged == VscoPhoto.FlagStatus.FLAGGED.value()) {
            // A photo still waiting to be added stays an add; anything else becomes an update.
            if (p.getNeededSyncAction() == 1) {
                action = 1;
            } else {
                action = 2;
            }

        } else if (isFlagged == VscoPhoto.FlagStatus.NONE.value() && syncEnabled) {
            p.setIsFlagged(VscoPhoto.FlagStatus.FLAGGED.value());
            // This save, which ends in the 'flag_image' broadcast, runs separately from the one in
            // prepareAndPushPhotosToSync, which stores the same photo again with needed action 1.
            DBManager.saveVscoPhoto(c, p, new FlagSaveListener(c));
            action = 1;
        }


        List<VscoPhoto> photosToFlag = new ArrayList<>();
        photosToFlag.add(p);
        prepareAndPushPhotosToSync(photosToFlag,
                action,
                c);

    }

    /**
     * Maps the server's errorType to a string resource. A known type gets its specific string. An
     * unknown one, say 'quota', gets sync_generic_error formatted with that type. A null reply, a
     * reply without errorType or a JSON failure returns null. handlePushError compares the
     * returned strings against these same resources.
     */
    private static String getErrorMessage(JSONObject errorResponse, Context appContext) {
        String errorMessage = null;
        Resources r = appContext.getResources();
        if (errorResponse != null) {
            try {
                if (errorResponse.has("errorType")) {
                    String errorType = errorResponse.getString("errorType");
                    // The generic text is set first and is kept only when no branch below matches.
                    errorMessage = String.format(r.getString(R.string.sync_generic_error), errorType);

                    if (errorType.equals("file_upload_error")) {
                        errorMessage = r.getString(R.string.sync_file_upload_error);
                    } else if (errorType.equals("media_duplicate")) {
                        errorMessage = r.getString(R.string.sync_duplicate_error);
                    } else if (errorType.equals("media_too_large")) {
                        errorMessage = r.getString(R.string.sync_media_too_large_error);
                    } else if (errorType.equals("media_unsupported")) {
                        errorMessage = r.getString(R.string.sync_media_unsupported_error);
                    } else if (errorType.equals("file_error")) {
                        errorMessage = r.getString(R.string.sync_file_error);
                    } else if (errorType.equals("media_already_sent_error")) {
                        errorMessage = r.getString(R.string.sync_media_already_sent_error);
                    } else if (errorType.equals("sync_media_cannot_be_undeleted")) {
                        errorMessage = r.getString(R.string.sync_cant_undelete_error);
                    } else if (errorType.equals("sync_media_deleted")) {
                        errorMessage = r.getString(R.string.sync_media_deleted_error);
                    } else if (errorType.equals("stack_not_found")) {
                        errorMessage = r.getString(R.string.sync_stack_not_found_error);
                    } else if (errorType.equals("invalid_edit_stack")) {
                        errorMessage = r.getString(R.string.sync_invalid_edit_stack_error);
                    } else if (errorType.equals("sync_invalid_count")) {
                        errorMessage = r.getString(R.string.sync_invalid_count_error);
                    } else if (errorType.equals("session_expired")) {
                        // session_expired, invalid_client and no_token_provided all map to the
                        // same text, so handlePushError treats all three as an auth token failure.
                        errorMessage = r.getString(R.string.sync_auth_token_error);
                    } else if (errorType.equals("invalid_client") || errorType.equals("no_token_provided")) {
                        errorMessage = r.getString(R.string.sync_auth_token_error);
                    } else if (errorType.equals("sync_authorization_error")) {
                        errorMessage = r.getString(R.string.sync_auth_error);
                    } else if (errorType.equals("syncmedia_not_found")) {
                        errorMessage = r.getString(R.string.sync_media_not_found_error);
                    } else if (errorType.equals("media_too_large")) {
                        errorMessage = r.getString(R.string.sync_media_too_large_error);
                    }

                    C.e(TAG, errorMessage);
                }
            } catch (JSONException e) {
                C.exe(TAG, "Error parsing returned JSONObject for error.", e);
            }
        }
        return errorMessage;
    }


    /**
     * Stores the mapped error text on the photo, saves it, and records the network result in
     * VscoSync, which PushPhotosListener checks before later pushes. Because the text comes from
     * string resources, comparing it with those resources picks the reaction. Not found resets the
     * photo's sync settings; too large resets them and broadcasts the text; an auth token error
     * clears Grid auth and broadcasts the text. A null photo changes nothing.
     */
    static void handlePushError(VscoPhoto vscoPhoto, NetworkTaskInterface.NetworkResult networkResult, JSONObject json, Context appContext) {
        // Set the error for the specific VscoPhoto.
        String errorMsg = getErrorMessage(json, appContext);

        if (vscoPhoto != null) {
            // A null network result is shown with the sync_settings_error text instead of an enum
            // name.
            C.e(TAG, "Failed to push photo " + vscoPhoto.getImageUUID() + " with error: " + errorMsg + " (" + (networkResult == null ? appContext.getResources().getString(R.string.sync_settings_error) : networkResult.name()) + ")");

            if (errorMsg != null) {
                if (errorMsg.equals(appContext.getResources().getString(R.string.sync_media_not_found_error))) {
                    vscoPhoto.resetSyncSettings();
                } else if (errorMsg.equals(appContext.getResources().getString(R.string.sync_media_too_large_error))) {
                    vscoPhoto.resetSyncSettings();
                    broadcastSyncMessage(errorMsg, appContext);
                } else if (errorMsg.equals(appContext.getResources().getString(R.string.sync_auth_token_error))) {
                    GridManager.clearAuth(appContext);
                    broadcastSyncMessage(errorMsg, appContext);
                }
            }

            // A null text, which comes from a reply without errorType, clears any earlier error on
            // the photo.
            vscoPhoto.setLastSyncError(errorMsg);
            DBManager.saveVscoPhoto(appContext, vscoPhoto, null);
            VscoSync.setLastErrorAPIResult(networkResult);
        }
    }

    private static void broadcastSyncMessage(String message, Context c) {
        Intent i = new Intent("sync_message_notification");
        i.putExtra("sync_message_tag", message);
        LocalBroadcastManager.getInstance(c).sendBroadcast(i);
    }
}
