/*
 * Adapts a network task's completion callbacks to the shared authorization handling. A successful
 * JSON response and an error result are each forwarded unchanged to AuthNetworkController,
 * together with the auth interface and context captured at construction.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;

import org.json.JSONObject;

final class GridAuthListener implements OnCompleteListener {
    final GridAuthInterface authInterface;
    final Context context;

    GridAuthListener(GridAuthInterface authInterface, Context context) {
        this.authInterface = authInterface;
        this.context = context;
    }

    @Override
    public final void onComplete(JSONObject jSONObject) {
        // Nothing is parsed here; all reading of the response body happens in
        // AuthNetworkController.
        AuthNetworkController.authorizeOnComplete(
                jSONObject,
                authInterface,
                context);
    }

    @Override
    public final void onError(NetworkResult result, JSONObject jSONObject) {
        AuthNetworkController.authorizeOnError(
                result,
                jSONObject,
                authInterface,
                context);
    }
}
