/*
 * Reacts to the outcome of a user-data fetch for the profile service: user and grid failures clear
 * the stored auth, while any other code persists returned user data, may start a sync pull and
 * hands the triggering intent back to the service.
 */
package com.galledor.cam.grid;

import android.content.Intent;

import com.galledor.logging.C;
import com.galledor.cam.sync.SyncState;

/**
 * Handles the result of fetching the user's Grid data.
 */
final class GridProfileUserDataCallback implements UserNetworkController.GetUserDataInterface {
    final GridProfileService service;
    /**
     * The intent that triggered the fetch; it is passed to handlePullIntent only after user data
     * has been persisted.
     */
    final Intent intent;
    GridProfileUserDataCallback(GridProfileService gridProfileService, Intent intent2) {
        this.service=gridProfileService;
        this.intent=intent2;
    }

    @Override
    public final void onResponse(UserNetworkController.GetUserDataInterface.ResponseCode responseCode,
                           UserData userData) {
        // Check the response code from get user data
        if (responseCode == UserNetworkController.GetUserDataInterface.ResponseCode.USER_FAIL) {
            C.i(GridProfileService.TAG,
                "User failed to log in because of USER_FAIL. Setting state to NO_USER and clearing auth.");
            GridManager.clearAuth(service);
        } else if (responseCode == UserNetworkController.GetUserDataInterface.ResponseCode.GRID_FAIL) {
            C.i(GridProfileService.TAG,
                "User failed to log in because of GRID_FAIL. Setting state to NO_USER and clearing auth.");
            GridManager.clearAuth(service);
        } else {
            // A connection failure does not end processing: auth is cleared only when
            // AccountSettings has no email, and any userData that came back is still persisted
            // below.
            if (responseCode == UserNetworkController.GetUserDataInterface.ResponseCode.CONNECTION_FAIL) {
                C.e(GridProfileService.TAG, "Failed to pull updated Grid information. Connection failed.");
                if (AccountSettings.getEmail(service) == null) {
                    GridManager.clearAuth(service);
                }
            }

            // Persist the user data
            if(userData != null) {
                userData.persist(service);

                // Pull sync data if no user has synced yet
                if ((responseCode != UserNetworkController.GetUserDataInterface.ResponseCode.CONNECTION_FAIL)
                        && !SyncState.isAnyUserSynced(service.getApplicationContext())) {
                    service.pullSyncData();
                }

                // Reached only with non-null userData, so a response that returned no data skips
                // handlePullIntent.
                service.handlePullIntent(intent);
            }
        }

        // The login attempt has finished, whatever the response
        service.sendBroadcast(new Intent("com.galledor.cam.gridprofileservice.receiver"));
    }
}
