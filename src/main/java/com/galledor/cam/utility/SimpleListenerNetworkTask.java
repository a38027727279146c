package com.galledor.cam.utility;

import org.json.JSONObject;

final class SimpleListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	/**
	 * Uses the base constructor without a JSONObject, passing null for the map, stream and two
	 * strings.
	 */
	SimpleListenerNetworkTask(String paramString1, String paramString2, NetworkTaskInterface.Method paramMethod, NetworkTaskWrapper.OnCompleteListener paramOnCompleteListener)
	{
		super(null, paramString1, paramString2, paramMethod, null, null, null);
		this.listener = paramOnCompleteListener;
	}

	/**
	 * Only OK goes to onComplete; other results go to onError.
	 */
	public final void onComplete(NetworkTaskInterface.NetworkResult paramNetworkResult, JSONObject paramJSONObject)
	{
		if(paramNetworkResult != NetworkTaskInterface.NetworkResult.OK)
		{
			this.listener.onError(paramNetworkResult, paramJSONObject);
			return;
		}
		this.listener.onComplete(paramJSONObject);
	}
}
