/*
 * Completion callback for the user's grid data request. A successful response goes to
 * SitesNetworkController.getGridDataOnComplete together with the stored UserData and the caller's
 * listener, and an error result with its response goes to getGridDataOnError with that listener.
 */
package com.galledor.cam.utility;

import com.galledor.cam.grid.UserData;
import com.galledor.cam.grid.UserNetworkController.GetUserDataInterface;

import org.json.JSONObject;

/**
 * Listener to notify the caller of the user's Grid data
 */
final class UserDataGridCompleteListener implements NetworkTaskWrapper.OnCompleteListener {

    final UserData userData;
    final GetUserDataInterface listener;

    UserDataGridCompleteListener(UserData userData, GetUserDataInterface listener) {
        this.userData = userData;
        this.listener = listener;
    }

    @Override
    public final void onComplete(JSONObject response) {
        SitesNetworkController.getGridDataOnComplete(response, userData, listener);
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject response) {
        SitesNetworkController.getGridDataOnError(result, response, listener);
    }
}
