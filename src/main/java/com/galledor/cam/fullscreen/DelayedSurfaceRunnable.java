/*
 * Redraws the activity's GL surface from the source bitmap and edits as they stand when it runs,
 * not as they were when it was created.
 */
package com.galledor.cam.fullscreen;

final class DelayedSurfaceRunnable implements Runnable
{
    final EditImageActivityNew activity;

    DelayedSurfaceRunnable(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
    }
}
