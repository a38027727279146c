package com.galledor.cam.utility;

import org.apache.http.client.methods.HttpPost;

final class DeleteHttpPost extends HttpPost
{
	final NetworkRequestAsyncTask task;

	DeleteHttpPost(NetworkRequestAsyncTask paramNetworkRequestAsyncTask, String paramString)
	{
		super(paramString);
		this.task = paramNetworkRequestAsyncTask;
	}

	/**
	 * Keeps HttpPost's body handling but sends the request as DELETE.
	 */
	public final String getMethod() { return "DELETE"; }
}
