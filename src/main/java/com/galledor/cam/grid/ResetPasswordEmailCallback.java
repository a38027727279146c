/*
 * Listener for the reset password email request that hands its outcome to UserNetworkController,
 * along with the caller's NetworkRequestInterface and a Context.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            GridManager

final class ResetPasswordEmailCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final GridManager.NetworkRequestInterface requestInterface;

    ResetPasswordEmailCallback(GridManager.NetworkRequestInterface networkrequestinterface, android.content.Context context1)
    {
        requestInterface = networkrequestinterface;
        context = context1;
    }

    /**
     * The success handler receives no JSON, only the interface and the context.
     */
    @Override
    public final void onComplete(JSONObject jsonobject)
    {
        UserNetworkController.sendResetPasswordEmailOnComplete(requestInterface, context);
    }

    /**
     * On failure the NetworkResult is not passed on, but the error JSON is.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        UserNetworkController.sendResetPasswordEmailOnError(jsonobject, requestInterface, context);
    }

}
