/*
 * Builds a store purchase-check form for one effect and posts it with an auth header, turning the
 * reply into the download nonce or null.
 */
package com.galledor.cam.utility;

import android.content.Context;

import co.galledor.vsn.VsnUtil;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.logging.C;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Asks the store whether the user owns an effect, on the calling thread.
 */
public class EffectNetworkController {
    private static final String TAG = EffectNetworkController.class.getSimpleName();
    private static final String STORE_AUTH = "YOUR_STORE_AUTH_KEY";
    private static final int TIMEOUT_MS = 30000;

    private EffectNetworkController() {
    }

    /**
     * @return the download nonce when the effect with this key is owned, otherwise null
     */
    public static String checkIfEffectWithKeyIsPurchased(String authToken, String key, String deviceId, Context context) {
        HashMap<String, String> form = new HashMap<>();
        form.put("auth", STORE_AUTH);
        // A signed-out caller sends no auth_token field, and the header uses a default token
        // instead.
        if (authToken != null) {
            form.put("auth_token", authToken);
        }
        // Locale.ENGLISH keeps the upper-casing independent of the device language.
        form.put("product_id", key.toUpperCase(Locale.ENGLISH));
        form.put("app_id", deviceId);
        // postRequest is called directly rather than run as a background task, so this thread
        // waits for its reply.
        NetworkRequestAsyncTask request = new NetworkRequestAsyncTask();
        JSONObject result = request.postRequest(NetworkUtils.getBaseStoreUrl(context) + "2.1/purchaseChecker/android",
                form, TIMEOUT_MS, VsnUtil.getAuthHeader(authToken == null ? "YOUR_DEFAULT_AUTH_TOKEN" : authToken),
                NetworkTaskInterface.Method.POST, null, null, null, null);
        // A failed request, an empty reply and a reply without a nonce all read as not owned.
        if (request.getNetResult() != NetworkTaskInterface.NetworkResult.OK || result == null || !result.has("nonce")) {
            C.i(TAG, "Effect " + key + " is not purchased: " + result);
            return null;
        }
        return result.optString("nonce", null);
    }
}
