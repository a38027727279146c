package com.galledor.cam.camera;

import com.galledor.logging.C;
import com.galledor.cam.grid.DefaultJob;

abstract class CameraJob extends DefaultJob
{
    public CameraJob()
    {
        // getTag() runs here before subclass fields are initialized, so it must not read them.
        C.i(getTag(), "Job created.");
    }

    @Override
    public final Object doWork()
    {
        C.i(getTag(), "Job executing.");
        try
        {
            synchronized (LegacyCameraController.class)
            {
                runInBackground();
            }
        }
        catch (RuntimeException e)
        {
            C.exe(getTag(), "Error executing doWorkSafe().", e);
        }
        // Returns null whether the work succeeded or threw a RuntimeException that was logged.
        return null;
    }

    /**
     * @return a nonnull string that identifies the job
     */
    public abstract String getTag();

    /**
     * Does the job's work, called from doWork() synchronized on {@link LegacyCameraController}.
     */
    public abstract void runInBackground();
}
