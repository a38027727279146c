/*
 * Network task that hands every argument to the base task: parameter map, stream with its name and
 * parameter name, and input JSON. It routes the result like the other listener tasks, with non-OK
 * results going to onError and OK results going to onComplete.
 */
package com.galledor.cam.utility;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

final class StreamListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	StreamListenerNetworkTask(HashMap args, String url, String authHeader, NetworkTaskInterface.Method method, InputStream stream, String streamName, String streamParamName, JSONObject inputJson, NetworkTaskWrapper.OnCompleteListener listener)
	{
		super(args, url, authHeader, method, stream, streamName, streamParamName, inputJson);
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
