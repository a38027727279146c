/*
 * Listener for the profile update request that passes the outcome to UserNetworkController
 * together with the caller's GridManager.SaveDataInterface and a Context.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import org.json.JSONObject;

// Referenced classes of package com.galledor.cam.grid:
//            UserNetworkController

final class UpdateProfileCallback
        implements NetworkTaskWrapper.OnCompleteListener
{

    final android.content.Context context;
    final GridManager.SaveDataInterface saveDataInterface;

    UpdateProfileCallback(GridManager.SaveDataInterface savedatainterface, android.content.Context context)
    {
        this.saveDataInterface = savedatainterface;
        this.context = context;
    }

    @Override
    public final void onComplete(JSONObject jsonobject)
    {
    	UserNetworkController.updateProfileDataOnComplete(jsonobject, saveDataInterface, context);
    }

    /**
     * The failure handler gets the NetworkResult and the error JSON, but not the context, unlike
     * the success handler.
     */
    @Override
    public final void onError(NetworkTaskInterface.NetworkResult networkresult, JSONObject jsonobject)
    {
        UserNetworkController.updateProfileDataOnError(networkresult, jsonobject, saveDataInterface);
    }
}
