package com.galledor.cam.utility;

import org.json.JSONObject;

final class JsonListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	/**
	 * Passes null for the map, stream and last two strings, so only the JSONObject is supplied.
	 */
	JsonListenerNetworkTask(String paramString1, String paramString2, NetworkTaskInterface.Method paramMethod, JSONObject paramJSONObject, NetworkTaskWrapper.OnCompleteListener paramOnCompleteListener)
	{
		super(null, paramString1, paramString2, paramMethod, null, null, null, paramJSONObject);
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
