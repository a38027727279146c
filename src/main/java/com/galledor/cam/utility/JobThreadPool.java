package com.galledor.cam.utility;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An auxiliary job class for handling concurrent job execution. Outsourced threads may not
 * necessarily finish so asynchronous pooled threads shouldn't have any dependency on completion.
 * Contain callbacks in a separate events handling class.
 */
public class JobThreadPool {

    /**
     * Core and maximum pool size are both this value, so the pool never grows past it and the
     * one-second keep-alive never retires a thread.
     */
    protected int numberOfThreads;
    public int threadPriority;
    protected LinkedBlockingQueue<Runnable> threadQueue;
    public ThreadPoolExecutor jobExecutor;

    public JobThreadPool(int numberOfThreads, int priority, Integer maxCallSize) {
        this.numberOfThreads = numberOfThreads;
        if (maxCallSize != null) {
            // A bounded queue makes the discard policy apply once it is full; a maxCallSize of
            // zero or less throws IllegalArgumentException.
            threadQueue = new LinkedBlockingQueue<Runnable>(maxCallSize);
        } else {
            threadQueue = new LinkedBlockingQueue<Runnable>();
        }
        threadPriority = priority;
        startNewThreadPool();
    }

    public JobThreadPool(int numberOfThreads, int priority) {
        this(numberOfThreads, priority, null);
    }

    public JobThreadPool(int numberOfThreads) {
        this(numberOfThreads, Thread.MIN_PRIORITY, null);
    }

    public JobThreadPool(int numberOfThreads, Integer maxCallSize) {
        this(numberOfThreads, Thread.MIN_PRIORITY, maxCallSize);
    }

    public void startNewThreadPool() {
        // When the queue is full, the oldest waiting job is silently dropped to admit the new one.
        // Every replacement pool reuses the same threadQueue instance.
        jobExecutor = new ThreadPoolExecutor(
                numberOfThreads, numberOfThreads, 1, TimeUnit.SECONDS, threadQueue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread worker = Executors.defaultThreadFactory().newThread(runnable);
                        worker.setPriority(threadPriority);
                        return worker;
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Returns true if the thread pool does not exist, or has been terminated,
     * shutdown, or is in the process of being terminated
     *
     * @return Whether the thread pool is shut down
     */
    public boolean isThreadPoolShutDown() {
        return jobExecutor == null
            || jobExecutor.isShutdown()
            || jobExecutor.isTerminated()
            || jobExecutor.isTerminating();
    }

    public void queueThread(Thread thread) {
        synchronized (this) {
            // A shut-down pool is replaced lazily here, so jobs queued after shutDown still run.
            if (isThreadPoolShutDown()) startNewThreadPool();
            thread.setPriority(threadPriority);
            jobExecutor.execute(thread);
        }
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return jobExecutor;
    }

    public void shutDown() {
        synchronized (this) {
            // Waiting jobs are dropped first; shutdownNow then interrupts the jobs already
            // running.
            threadQueue.clear();
            jobExecutor.shutdownNow();
        }
    }

}
