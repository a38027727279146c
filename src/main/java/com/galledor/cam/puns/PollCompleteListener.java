/*
 * Handles the poll endpoint's response. A successful JSON result is logged in full and passed to
 * SubscriberNetworkController.handlePollResponse with the stored Context. An error is only logged
 * and not retried here.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

/*package*/ final class PollCompleteListener implements NetworkTaskWrapper.OnCompleteListener
{
    final Context context;

    PollCompleteListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onComplete(JSONObject result)
    {
        C.i(SubscriberNetworkController.TAG, "Poll endpoint returned " + result);
        SubscriberNetworkController.handlePollResponse(context, result);
    }

    @Override
    public final void onError(NetworkResult result, JSONObject error)
    {
        // A null error body is concatenated as the text null.
        C.e(SubscriberNetworkController.TAG, "Polling for events returned error " + error);
    }
}
