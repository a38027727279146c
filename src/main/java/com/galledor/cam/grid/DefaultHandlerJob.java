/*
 * Base for jobs that deliver their result to handlers. onComplete wraps the result in a new
 * message for each handler and sends it, unless cancel was called first. Both the check and the
 * cancel hold the cancelled flag's lock, so a cancel takes effect either before delivery starts or
 * after every handler has been sent its message.
 */
package com.galledor.cam.grid;

import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  This class extends DefaultJob. It allows handler callbacks to be added that will
 *  execute upon the job's completion.
 */
public abstract class DefaultHandlerJob extends DefaultJob
{
    protected final AtomicBoolean cancelled;
    protected LinkedList<Handler> callbacks;

    public DefaultHandlerJob(Handler callback)
    {
        cancelled = new AtomicBoolean(false);
        callbacks = new LinkedList<>();
        // A null handler is skipped, so a job can start with no handlers and receive them later
        // through addHandlers.
        if (callback != null)
        {
            callbacks.add(callback);
        }
    }

    @Override
    public void onComplete(Object result)
    {
        synchronized (cancelled)
        {
            if (!cancelled.get())
            {
                for (Handler callback : callbacks)
                {
                    Message msg = new Message();
                    msg.obj = result;
                    callback.sendMessage(msg);
                }
            }
        }
    }

    public void addHandlers(LinkedList<Handler> handlersToAdd)
    {
        callbacks.addAll(handlersToAdd);
    }

    public LinkedList<Handler> getHandlers()
    {
        return callbacks;
    }

    public void cancel()
    {
        synchronized (cancelled)
        {
            cancelled.set(true);
        }
    }
}
