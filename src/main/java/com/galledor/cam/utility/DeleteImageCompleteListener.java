package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.logging.C;

import org.json.JSONObject;

final class DeleteImageCompleteListener implements NetworkTaskWrapper.OnCompleteListener
{
	final DeleteImageNetworkController.DeleteImageInterface callback;
	final Context context;

	DeleteImageCompleteListener(DeleteImageNetworkController.DeleteImageInterface paramDeleteImageInterface,
			Context paramContext)
	{
		this.callback = paramDeleteImageInterface;
		this.context = paramContext;
	}

	/**
	 * Success only logs and notifies the callback; the response body is not read.
	 */
	public final void onComplete(JSONObject paramJSONObject)
	{
		C.i(DeleteImageNetworkController.TAG, "Deleted image from Personal Grid.");
		this.callback.onSuccess();
	}

	/**
	 * All failure handling is left to DeleteImageNetworkController.handleError, using the stored
	 * context.
	 */
	public final void onError(NetworkTaskInterface.NetworkResult paramNetworkResult, JSONObject paramJSONObject)
	{
		DeleteImageNetworkController.handleError(paramNetworkResult, paramJSONObject, this.context,
												 this.callback);
	}
}
