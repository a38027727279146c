package com.galledor.cam.grid;

/**
 * A unit of work for JobSequencer: doWork runs on the sequencer's worker thread and its result is
 * handed to onComplete on the same thread.
 */
public abstract class DefaultJob
{
    public abstract Object doWork();

    /**
     * Does nothing by default.
     */
    public void onComplete(Object result)
    {
    }
}
