/*
 * Network task that sends a JSON body and routes the result to an OnCompleteListener: any result
 * other than OK goes to onError with whatever JSON came back, and OK goes to onComplete.
 */
package com.galledor.cam.utility;

import org.json.JSONObject;

final class JsonListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	JsonListenerNetworkTask(String url, String authHeader, NetworkTaskInterface.Method method, JSONObject inputJson, NetworkTaskWrapper.OnCompleteListener listener)
	{
		// Only url, auth header, method and input JSON are set; parameter map and stream slots are
		// null.
		super(null, url, authHeader, method, null, null, null, inputJson);
		this.listener = listener;
	}

	public final void onComplete(NetworkTaskInterface.NetworkResult result, JSONObject json)
	{
		if(result != NetworkTaskInterface.NetworkResult.OK)
		{
			this.listener.onError(result, json);
			return;
		}
		this.listener.onComplete(json);
	}
}
