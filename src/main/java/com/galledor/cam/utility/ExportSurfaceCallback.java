/*
 * Holds off the export task until its surface exists. On surfaceCreated it first removes itself
 * from the task's surface holder, so a later re-creation of the surface does not run the task
 * again, since an AsyncTask can be executed only once.
 */
package com.galledor.cam.utility;

import android.view.SurfaceHolder;

final class ExportSurfaceCallback implements SurfaceHolder.Callback
{
	final ExportImageForUploadAsyncTask task;

	ExportSurfaceCallback(ExportImageForUploadAsyncTask task) { this.task = task; }

	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	public final void surfaceCreated(SurfaceHolder holder)
	{
		this.task.surfaceHolder.removeCallback(this);
		this.task.execute(new Void[0]);
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {}
}
