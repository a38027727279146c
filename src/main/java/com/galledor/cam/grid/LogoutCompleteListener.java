/*
 * Logs the outcome of the logout API call at info level on success and error level on failure;
 * neither path changes any state.
 */
package com.galledor.cam.grid;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

final class LogoutCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    @Override
    public final void onComplete(JSONObject response) {
        C.i(AuthNetworkController.TAG, "Log out API call successful. Cleared auth token successfully: " + response.toString());
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkResult, JSONObject response) {
        // A null networkResult is logged as an empty string, and the response body is not logged
        // on error.
        C.e(
            AuthNetworkController.TAG, "Log out API call failed, but auth token cleared successfully: " + (networkResult == null ? "" : networkResult.toString()));
    }
}
