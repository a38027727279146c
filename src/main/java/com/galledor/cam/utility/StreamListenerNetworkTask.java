package com.galledor.cam.utility;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

final class StreamListenerNetworkTask extends NetworkTaskInterface
{
	final NetworkTaskWrapper.OnCompleteListener listener;

	/**
	 * Forwards every request argument to the base class unchanged and keeps only the listener.
	 */
	StreamListenerNetworkTask(HashMap paramHashMap, String paramString1, String paramString2, NetworkTaskInterface.Method paramMethod, InputStream paramInputStream, String paramString3, String paramString4, JSONObject paramJSONObject, NetworkTaskWrapper.OnCompleteListener paramOnCompleteListener)
	{
		super(paramHashMap, paramString1, paramString2, paramMethod, paramInputStream, paramString3, paramString4, paramJSONObject);
		this.listener = paramOnCompleteListener;
	}

	/**
	 * Only NetworkResult.OK reaches onComplete; every other result goes to onError with the same
	 * body.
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
