/*
 * Base for camera jobs whose result goes to a JobResultHandler: doWork runs performWork under the
 * CameraController class lock and returns its value, or the caught RuntimeException in its place,
 * and onComplete passes that object on to the superclass.
 */
package com.galledor.cam.oldcamera;

import com.galledor.logging.C;
import com.galledor.cam.grid.DefaultHandlerJob;

abstract class HandlerJob extends DefaultHandlerJob
{

    public HandlerJob(JobResultHandler jobresulthandler)
    {
        super(jobresulthandler);
        C.i(getName(), "Job created.");
    }

    public abstract String getName();
    public abstract Object performWork();

    public final Object doWork()
    {
        C.i(getName(), "Job executing.");
        Object obj;
        try
        {
        	synchronized(CameraController.class){
                obj = performWork();
	            return obj;
        	}
        }
        catch (RuntimeException runtimeexception)
        {
        	// The exception becomes the result, which is the kind of object
        	// JobResultHandler.handleMessage sends to onError.
        	obj = runtimeexception;
            C.exe(getName(), "Error executing doWorkSafe().", runtimeexception);
        }
        return obj;
    }

    public final void onComplete(Object obj)
    {
        C.i(getName(), "Job onComplete executing.");
        super.onComplete(obj);
    }
}
