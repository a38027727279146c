/*
 * Reuses HttpPost's request handling but reports its method as DELETE, so the request can carry an
 * entity body like a POST.
 */
package com.galledor.cam.utility;

import org.apache.http.client.methods.HttpPost;

final class DeleteHttpPost extends HttpPost
{
	final NetworkRequestAsyncTask task;

	DeleteHttpPost(NetworkRequestAsyncTask task, String uri)
	{
		super(uri);
		this.task = task;
	}

	public final String getMethod() { return "DELETE"; }
}
