/*
 * Fixed-size thread pool for Action instances whose core and maximum sizes are equal, one more
 * than the processor count by default, with a VscoPriorityQueue as its work queue. submit() paths
 * wrap each Runnable in an ActionFutureTask, which requires it to be an Action. Callable
 * submissions are refused with an AbstractMethodError.
 */
package com.galledor.cam.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VscoExecutorService extends ThreadPoolExecutor {

    private static final String TAG = VscoExecutorService.class.getSimpleName();

    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;

    private static final AtomicInteger threadCount = new AtomicInteger(0);

    public VscoExecutorService() {

        this(POOL_SIZE);
    }

    public VscoExecutorService(int size) {

        super(size, size, Long.MAX_VALUE, TimeUnit.NANOSECONDS, new VscoPriorityQueue());
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {

        return new ActionFutureTask<T>(runnable, value);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {

        // name the pooled threads
        t.setName("VscoExecutorThread-" + threadCount.getAndIncrement());
        super.beforeExecute(t, r);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {

        throw new AbstractMethodError("Should use E extends Runnable & Cancellable & Prioritized, i.e. Action, rather than a callable.");
    }
}
