/*
 * Listener for the resend verification email request that forwards the outcome to
 * UserNetworkController, keeping a GridManager.NetworkRequestInterface and a Context for that
 * call.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            UserNetworkController, GridManager

final class ResendVerificationCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final GridManager.NetworkRequestInterface requestInterface;

    ResendVerificationCallback(GridManager.NetworkRequestInterface networkrequestinterface, android.content.Context context1)
    {
        requestInterface = networkrequestinterface;
        context = context1;
    }

    /**
     * Success ignores the response JSON and the context, and passes only the request interface on.
     */
    @Override
    public final void onComplete(JSONObject jsonobject)
    {
        UserNetworkController.resendVerificationEmailOnComplete(requestInterface);
    }

    /**
     * Failure ignores the NetworkResult; the error JSON, the context and the interface go to
     * resendVerificationEmailOnError.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        UserNetworkController.resendVerificationEmailOnError(jsonobject, context, requestInterface);
    }

}
