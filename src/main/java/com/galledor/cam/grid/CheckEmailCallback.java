/*
 * Adapts a network task's completion listener to UserNetworkController's check-email handlers. It
 * holds the caller's CheckEmailInterface and a Context, and passes them with the response JSON to
 * the matching static method.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            UserNetworkController

final class CheckEmailCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final UserNetworkController.CheckEmailInterface checkEmailInterface;

    CheckEmailCallback(UserNetworkController.CheckEmailInterface checkEmailInterface, android.content.Context context1)
    {
        this.checkEmailInterface = checkEmailInterface;
        context = context1;
    }

    @Override
    public final void onComplete(JSONObject jsonobject)
    {
        UserNetworkController.checkEmailOnComplete(jsonobject, checkEmailInterface, context);
    }

    /**
     * The NetworkResult is dropped here, so only the error JSON, the interface and the context
     * reach checkEmailOnError.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        UserNetworkController.checkEmailOnError(jsonobject, checkEmailInterface, context);
    }

}
