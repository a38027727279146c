package com.galledor.cam.grid;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Runs queued jobs one at a time on a single worker thread, emptying the high-priority queue
 * before the low-priority one. The worker exits when no job is left or the sequencer is disabled.
 * The next enqueue or setEnabled(true) starts a new one.
 */
public class JobSequencer
{
    /**
     * Thread priority for the thread that will be process the queued jobs.
     */
    private int threadPriority = Thread.NORM_PRIORITY;

    /**
     * Stores one thread that will process all of the jobs in the queue.
     */
    private Thread workerThread;

    /**
     * Job queue for holding jobs.
     */
    private LinkedBlockingDeque<DefaultJob> highPriorityJobs = new LinkedBlockingDeque<>();
    private LinkedBlockingDeque<DefaultJob> lowPriorityJobs = new LinkedBlockingDeque<>();

    // =========================================
    // Flags
    // =========================================

    private volatile boolean enabled = true;

    /**
     * Runs the queued jobs one after another until none is left or the sequencer is disabled.
     */
    static void processJobs(JobSequencer sequencer)
    {
        // chooseNext returns null and clears workerThread under the same lock, so a job enqueued
        // after that point starts a fresh worker.
        for (DefaultJob job = sequencer.chooseNext(); job != null; job = sequencer.chooseNext())
        {
            job.onComplete(job.doWork());
        }
    }

    // =========================================
    // Constructors
    // =========================================

    public JobSequencer()
    {

    }

    public JobSequencer(int threadPriority)
    {
        this.threadPriority = threadPriority;
    }

    // =========================================
    // Public Methods
    // =========================================

    /**
     * Queue a job to the back.
     * The job will be added as normal priority
     *
     * @param job the job to queue
     */
    public void queueData(DefaultJob job)
    {
        // Goes to the back of the high-priority queue, ahead of every low-priority job.
        enqueue(job, false, true);
    }

    /**
     * Queue a job to the back.
     * The job will be added as low priority
     *
     * @param job the job to queue
     */
    public void queueDataLowPriority(DefaultJob job)
    {
        enqueue(job, false, false);
    }

    /**
     * Queue a job to the front.
     * The job will be added as high priority so they will be queued before normal priority.
     *
     * @param job the job to queue
     */
    public void queueDataHighPriority(DefaultJob job)
    {
        enqueue(job, true, true);
    }

    private void enqueue(DefaultJob job, boolean addFirst, boolean addHighPriority)
    {
        // A job already queued (by equals) is not added twice. A job that is running has left the
        // queue and can be queued again.
        if (!isInQueue(job))
        {
            LinkedBlockingDeque<DefaultJob> queue = addHighPriority ? highPriorityJobs : lowPriorityJobs;
            if (addFirst)
            {
                queue.addFirst(job);
            }
            else
            {
                queue.add(job);
            }
            startWorker();
        }
    }

    public int jobCount()
    {
        return highPriorityJobs.size() + lowPriorityJobs.size();
    }

    public int lowPriorityJobCount()
    {
        return lowPriorityJobs.size();
    }

    private void startWorker()
    {
        synchronized (this)
        {
            if (workerThread == null)
            {
                workerThread = new JobSequencerThread(this);
                workerThread.setPriority(threadPriority);
                workerThread.start();
            }
        }
    }

    /**
     * If there are any items in the queue, return the next item in the queue.
     * Otherwise return null.
     *
     * @return the next item from the queue. null if queue is empty.
     */
    public DefaultJob chooseNext()
    {
        synchronized (this)
        {
            DefaultJob theNextNextJob = null;

            // Disabling leaves queued jobs in place; they run after setEnabled(true).
            if (isEmpty() || !enabled)
            {
                workerThread = null;
            }
            else
            {
                if (highPriorityJobs.isEmpty())
                {
                    theNextNextJob = lowPriorityJobs.remove();
                }
                else
                {
                    theNextNextJob = highPriorityJobs.remove();
                }
            }

            return theNextNextJob;
        }
    }

    public void clear()
    {
        highPriorityJobs.clear();
        lowPriorityJobs.clear();
    }

    public boolean isEmpty()
    {
        return highPriorityJobs.isEmpty() && lowPriorityJobs.isEmpty();
    }

    public boolean isProcessing()
    {
        return workerThread != null;
    }

    public boolean isInQueue(DefaultJob job)
    {
        return highPriorityJobs.contains(job) || lowPriorityJobs.contains(job);
    }

    /**
     * Remove a job from the sequencer. Returns true if the job was in the queue, false if it wasn't.
     *
     * @param job job to be removed
     * @return returns true if the job was actually in the queue and removed.
     */
    public boolean remove(DefaultJob job)
    {
        // Short-circuits: the job is removed from the low-priority queue only if it was not in the
        // high-priority one.
        return highPriorityJobs.remove(job) || lowPriorityJobs.remove(job);
    }

    /**
     * Set this to false to halt the sequencer from processing jobs.
     *
     * @param flag true to activate the sequencer and continue processing.
     */
    public void setEnabled(boolean flag)
    {
        enabled = flag;
        if (enabled)
        {
            startWorker();
        }
    }
}
