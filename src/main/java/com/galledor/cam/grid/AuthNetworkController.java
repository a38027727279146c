/*
 * Signs the user in with email and password, and signs out, over the shared network task wrapper.
 * authorize sends the credentials as form values together with a GridAuthListener that wraps the
 * caller's callback. authorizeOnComplete and authorizeOnError each turn a response into exactly
 * one onComplete call on that callback. logout clears local state before it contacts the server.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.R;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.logging.C;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Password sign-in (POST 2.0/oauth/passwordgrant) and sign-out (POST 2.0/oauth/logout) over the
 * JSON network tasks. A successful sign-in stores the access token before the callback runs.
 */
public final class AuthNetworkController {
    static final String TAG = AuthNetworkController.class.getSimpleName();

    private AuthNetworkController() {}

    public static void authorize(Context context, String email, String password, GridAuthInterface callback) {
        // The email is sent under the form field name "username".
        Map<String, String> values = new HashMap<>();
        values.put("username", email);
        values.put("password", password);
        values.put("grant_type", "password");
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/oauth/passwordgrant";
        NetworkTaskWrapper.postMediaRead(url, new GridAuthListener(callback, context), values);
    }

    public static void authorizeOnComplete(JSONObject jSONObject, GridAuthInterface callback, Context context) {
        try {
            // Because the token is saved first, GridManager.isAuthed already returns true inside
            // the callback.
            VscoSecure.setAuthToken(context, jSONObject.getString("access_token"));
            callback.onComplete(GridAuthInterface.AuthCode.AUTH_OK, null);
        } catch (JSONException e) {
            // A response without access_token is reported with the network-failed message, not the
            // incorrect-login one.
            C.exe(TAG, "No access token in the authorize response: " + jSONObject, e);
            callback.onComplete(GridAuthInterface.AuthCode.AUTH_FAIL,
                    context.getString(R.string.login_error_network_failed));
        }
    }

    /**
     * An IO error gets the network message; a refused password or any other error the
     * incorrect-login message.
     */
    public static void authorizeOnError(NetworkResult result, JSONObject jSONObject,
                                        GridAuthInterface callback, Context context) {
        // The body may be absent on error, so it is logged only when present.
        C.e(TAG, "Authorize failed: " + result + " " + (jSONObject == null ? "" : jSONObject.toString()));
        if (result == NetworkResult.ERROR_IO) {
            callback.onComplete(GridAuthInterface.AuthCode.AUTH_FAIL,
                    context.getString(R.string.login_error_network_failed));
        } else {
            callback.onComplete(GridAuthInterface.AuthCode.AUTH_FAIL,
                    context.getString(R.string.login_error_incorrect));
        }
    }

    /**
     * Ends the session on the server; the token is cleared locally whatever the answer.
     */
    public static void logout(Context context) {
        // The token must be read before clearAuth, which sets it to null; in the other order the
        // logout request would carry no token.
        String authToken = VscoSecure.getAuthToken(context);
        GridManager.clearAuth(context);
        String url = NetworkUtils.getBaseApiUrl(context) + "2.0/oauth/logout";
        NetworkTaskWrapper.post(url, new LogoutCompleteListener(), authToken);
    }
}
