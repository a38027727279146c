package com.galledor.cam.utility;

import android.view.SurfaceHolder;

final class ExportSurfaceCallback implements SurfaceHolder.Callback
{
	final ExportImageForUploadAsyncTask task;

	ExportSurfaceCallback(ExportImageForUploadAsyncTask paramExportImageForUploadAsyncTask) { this.task = paramExportImageForUploadAsyncTask; }

	public final void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {}

	/**
	 * Removes itself before starting the task, so a later surface creation cannot call execute
	 * again on the same task.
	 */
	public final void surfaceCreated(SurfaceHolder paramSurfaceHolder)
	{
		this.task.surfaceHolder.removeCallback(this);
		this.task.execute(new Void[0]);
	}

	public final void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {}
}
