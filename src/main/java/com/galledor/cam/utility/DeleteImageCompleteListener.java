/*
 * Relays the result of an image-delete request to a DeleteImageInterface callback: success calls
 * onSuccess directly, while any failure is passed with the stored context and the callback to
 * DeleteImageNetworkController.handleError.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.logging.C;

import org.json.JSONObject;

final class DeleteImageCompleteListener implements NetworkTaskWrapper.OnCompleteListener
{
	final DeleteImageNetworkController.DeleteImageInterface callback;
	final Context context;

	DeleteImageCompleteListener(DeleteImageNetworkController.DeleteImageInterface callback,
			Context context)
	{
		this.callback = callback;
		this.context = context;
	}

	public final void onComplete(JSONObject json)
	{
		C.i(DeleteImageNetworkController.TAG, "Deleted image from Personal Grid.");
		this.callback.onSuccess();
	}

	public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject json)
	{
		DeleteImageNetworkController.handleError(result, json, this.context,
												 this.callback);
	}
}
