package com.galledor.cam.camera;

import com.galledor.logging.C;
import com.galledor.cam.grid.DefaultHandlerJob;

/**
 * Base class for jobs run by a {@link CameraHandler}. doWork() wraps runInBackground() so that it
 * runs synchronized on {@link LegacyCameraController} and runtime exceptions are caught.
 */
abstract class CameraHandlerJob extends DefaultHandlerJob
{
    public CameraHandlerJob(CameraHandler handler)
    {
        super(handler);
        // getTag() is called from this constructor before subclass fields are set, so it must not
        // depend on them.
        C.i(getTag(), "Job created.");
    }

    @Override
    public final Object doWork()
    {
        C.i(getTag(), "Job executing.");
        Object error = null;
        try
        {
            // Every job locks on LegacyCameraController.class, so no two jobs run
            // runInBackground() at the same time.
            synchronized (LegacyCameraController.class)
            {
                return runInBackground();
            }
        }
        catch (RuntimeException e)
        {
            // Only RuntimeException is caught here; Errors still propagate.
            C.exe(getTag(), "Error executing doWorkSafe().", e);
            error = e;
        }
        return error;
    }

    @Override
    public final void onComplete(Object result)
    {
        C.i(getTag(), "Job onComplete executing.");
        super.onComplete(result);
    }

    /**
     * @return a nonnull string that identifies the job
     */
    public abstract String getTag();

    /**
     * Does the job's work, called from doWork().
     * @return the object to pass to onComplete(); a caught exception is passed instead
     */
    public abstract Object runInBackground();
}
