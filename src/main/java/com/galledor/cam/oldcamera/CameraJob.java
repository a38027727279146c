/*
 * Base for camera jobs that return nothing: doWork runs the subclass's performWork while holding
 * the CameraController class lock, so it never overlaps another job that takes that lock.
 */
package com.galledor.cam.oldcamera;

import com.galledor.logging.C;
import com.galledor.cam.grid.DefaultJob;

abstract class CameraJob extends DefaultJob
{
    public CameraJob()
    {
        C.i(getName(), "Job created.");
    }

    public abstract String getName();
    public abstract void performWork();

    public final Object doWork()
    {
        C.i(getName(), "Job executing.");
        try
        {
        	synchronized(CameraController.class){
        		performWork();
        	}
        }
        catch (RuntimeException runtimeexception)
        {
            // Runtime failures are passed to C.exe and swallowed, so doWork always yields null.
            C.exe(getName(), "Error executing doWorkSafe().", runtimeexception);
        }
        return null;
    }
}
