/*
 * Routes a network task's outcome for new user authentication to UserNetworkController. It holds
 * the caller's NewUserAuthInterface and a Context until the reply comes.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            UserNetworkController

final class NewUserAuthCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final UserNetworkController.NewUserAuthInterface authInterface;

    NewUserAuthCallback(UserNetworkController.NewUserAuthInterface newuserauthinterface, android.content.Context context1)
    {
        authInterface = newuserauthinterface;
        context = context1;
    }

    @Override
    public final void onComplete(JSONObject jsonobject)
    {
    	UserNetworkController.onNewUserComplete(jsonobject, authInterface, context);
    }

    /**
     * Both the NetworkResult and the error JSON are passed on with the interface and context, so
     * onNewUserError receives everything the task reported.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
    	UserNetworkController.onNewUserError(networkresult, jsonobject, authInterface, context);
    }

}
