/*
 * Handles the response to a ping request. On success it passes the "ping" object to
 * handlePingRequest and then registers for subscriptions with the stored value, so registration
 * always follows ping handling. On error it only writes a log line.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

/*package*/ final class PingResponseListener implements NetworkTaskWrapper.OnCompleteListener
{
    final Context context;
    final String value;

    PingResponseListener(Context context, String value)
    {
        this.context = context;
        this.value = value;
    }

    @Override
    public final void onComplete(JSONObject result)
    {
        // optJSONObject gives null when the response has no "ping" object, and that null is passed
        // on as is.
        SubscriberNetworkController.handlePingRequest(context, result.optJSONObject("ping"));
        SubscriberNetworkController.registerForSubscriptions(context, value);
    }

    @Override
    public final void onError(NetworkResult result, JSONObject error)
    {
        C.e("Internal server error: " + (error == null ? "" : error));
    }
}
