package com.galledor.cam.executor;

import java.util.concurrent.FutureTask;

/**
 * A FutureTask wrapping an {@link Action}, to be run and prioritized inside a {@link VscoPriorityQueue}.
 */
public class ActionFutureTask<T> extends FutureTask<T> implements Cancellable, Prioritized {

    public final Action action;

    public ActionFutureTask(Runnable runnable, T result) {
        super(runnable, result);
        // Only Action runnables can be wrapped. Any other Runnable fails this cast with a
        // ClassCastException.
        action = (Action) runnable;
    }

    @Override
    public Priority getPriority() {

        return action.getPriority();
    }

    @Override
    public boolean cancel() {

        return cancel(true);
    }

    @Override
    public boolean isCancelled() {

        // The task is cancelled if either the future or the wrapped action reports cancellation.
        return action.isCancelled() || super.isCancelled();
    }
}
