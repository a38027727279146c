/*
 * Delays an export until a surface exists. When the surface is created, the callback unregisters
 * itself and starts an export task with the activity, the share flag and the holder, and progress
 * goes to the presenter's export progress listener. Size changes and destruction of the surface
 * are ignored.
 */
package com.galledor.cam.gallery.selectionmenu;

import android.app.Activity;
import android.view.SurfaceHolder;

import com.galledor.cam.ExportProgressInterface;
import com.galledor.cam.ExportingAsyncTask;

final class ExportSurfaceCallback implements SurfaceHolder.Callback
{
    final LibraryMoreMenuPresenter presenter;
    final boolean shareMode;
    final SurfaceHolder holder;
    final Activity activity;

    ExportSurfaceCallback(final LibraryMoreMenuPresenter presenter,
        final SurfaceHolder holder, final Activity activity, final boolean shareMode)
    {
        this.presenter = presenter;
        this.holder = holder;
        this.activity = activity;
        this.shareMode = shareMode;
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3)
    {
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder)
    {
        // Removing the callback first means that if the same holder's surface is created again, a
        // second export does not start.
        holder.removeCallback(this);
        new ExportingAsyncTask(activity, shareMode, holder).execute(new ExportProgressInterface[]{
                presenter.exportProgressListener});
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder)
    {
    }
}
