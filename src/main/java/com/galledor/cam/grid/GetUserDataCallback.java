/*
 * Bridges a network task's completion listener to UserNetworkController's get-user handlers. It
 * keeps the caller's GetUserDataInterface and a Context until the response arrives.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            UserNetworkController

final class GetUserDataCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final UserNetworkController.GetUserDataInterface userDataInterface;

    GetUserDataCallback(UserNetworkController.GetUserDataInterface getuserdatainterface, android.content.Context context1)
    {
        userDataInterface = getuserdatainterface;
        context = context1;
    }

    @Override
    public final void onComplete(JSONObject jsonobject)
    {
        UserNetworkController.getUserOnComplete(jsonobject, userDataInterface, context);
    }

    /**
     * Unlike the success path, failure passes the NetworkResult and the error JSON to
     * getUserOnFailure but not the context.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        UserNetworkController.getUserOnFailure(networkresult, jsonobject, userDataInterface);
    }

}
