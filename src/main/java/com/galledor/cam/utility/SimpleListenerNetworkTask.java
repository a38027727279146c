/*
 * Network task with no body or stream that sends non-OK results to the listener's onError and OK
 * results to onComplete.
 */
package com.galledor.cam.utility;

import org.json.JSONObject;

final class SimpleListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	SimpleListenerNetworkTask(String url, String authHeader, NetworkTaskInterface.Method method, NetworkTaskWrapper.OnCompleteListener listener)
	{
		// Seven arguments select the base constructor without input JSON, unlike
		// JsonListenerNetworkTask's eight.
		super(null, url, authHeader, method, null, null, null);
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
