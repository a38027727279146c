/*
 * Handles the subscribe endpoint's response. On success it logs the subscribed events, polls for
 * events when the request had no timestamp, and then refreshes the stored PUNS timestamp. Errors
 * are only logged.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

/** Handle responses from a subscribe endpoint. */
/*package*/ final class SubscriptionCompleteListener implements NetworkTaskWrapper
        .OnCompleteListener
{
    final JSONObject request;
    final boolean hasTimestamp;
    final Context context;

    SubscriptionCompleteListener(JSONObject request, boolean hasTimestamp, Context context)
    {
        this.request = request;
        this.hasTimestamp = hasTimestamp;
        this.context = context;
    }

    @Override
    public final void onComplete(JSONObject result)
    {
        // request.opt returns null when the request has no "events" key, and the log then shows
        // null.
        C.i(SubscriberNetworkController.TAG, "Subscribed successfully for " + request.opt
                ("events"));
        if (!hasTimestamp)
        {
            SubscriberNetworkController.pollForEvents(context, PunsSettings.getLastPunsUpdateTimestamp(context));
        }
        // This runs after the poll call above, so the poll used the previous timestamp rather than
        // the new one.
        PunsSettings.updatePunsTimestamp(context);
    }

    @Override
    public final void onError(NetworkResult result, JSONObject error)
    {
        C.e(SubscriberNetworkController.TAG, "An error occurred on registering for " +
                "subscriptions." + error);
    }
}
