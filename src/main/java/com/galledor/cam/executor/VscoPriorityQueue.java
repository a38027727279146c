package com.galledor.cam.executor;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The work queue of VscoExecutorService: tasks with the higher Priority are taken first. A task
 * that is not Prioritized counts as Priority.getDefault().
 */
public class VscoPriorityQueue extends PriorityBlockingQueue<Runnable> {

    private static final int INITIAL_CAPACITY = 11;

    public VscoPriorityQueue() {
        super(INITIAL_CAPACITY, new PriorityComparator());
    }

    private static final class PriorityComparator implements Comparator<Runnable> {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            return valueOf(rhs) - valueOf(lhs);
        }

        private static int valueOf(Runnable runnable) {
            Priority priority = (runnable instanceof Prioritized) ? ((Prioritized) runnable).getPriority() : null;
            return (priority == null ? Priority.getDefault() : priority).value;
        }
    }
}
