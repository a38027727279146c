/*
 * Runs a unit of background work on a pool thread and reports the outcome to an optional Callback.
 * run() reports progress 0 and checks for cancellation. It then sets the current thread's priority
 * from the action and owner priorities and calls the subclass's execute(). The owner is held only
 * weakly, so cancel() or the owner being garbage collected makes isCancelled() true. An owner that
 * reports itself destroyed, or an interrupted thread, also counts as cancelled.
 */
package com.galledor.cam.executor;

import android.os.Process;

import com.galledor.logging.C;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * An operation run on the executor on behalf of an {@link Owner}. Sub-class the {@link Action} and override
 * {@link #execute()} to perform the operation async on the executor thread.
 * The outcome is reported through the specified {@link Callback}.
 */
public abstract class Action<T> implements Cancellable, Prioritized, Serializable, Runnable {

    private static final long serialVersionUID = 1L;
    private static final String TAG = Action.class.getSimpleName();

    private Priority priority = Priority.REGULAR;
    private final Callback<T> callback;
    /**
     * Null when no owner was given; in that case only a thread interrupt can mark the action
     * cancelled.
     */
    private final WeakReference<Owner> ownerRef;

    public Action(Priority priority, Owner owner, Callback<T> callback) {
        this.priority = priority;
        this.callback = callback;
        this.ownerRef = (owner == null) ? null : new WeakReference<Owner>(owner);
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public Callback<T> getCallback() { return callback; }

    public WeakReference<Owner> getOwner() { return ownerRef; }

    /**
     * Called from the finally block of every run(), so the callback sees progress 1.0 and
     * onCompleted even after a failure, with a null result then.
     */
    private void notifyCompleted(T result) {

        if (callback != null) {
            callback.updateProgress(1.0f);
            callback.onCompleted(result);
        }
    }

    // the thread priority is the average of the owner and action priorities when both are set
    public int getThreadPriority() {

        Priority taskPriority = priority;
        Priority ownerPriority;
        if (ownerRef != null) {
            Owner owner = ownerRef.get();
            ownerPriority = (owner != null) ? owner.getPriority() : null;
        } else {
            ownerPriority = null;
        }

        // Falls back to REGULAR (5) when neither priority is known. Example: owner HIGH (10) and
        // action LOW (1) give (10 + 1) / 2 = 5 with integer division; with only one of them set,
        // its value is used unchanged.
        int threadPriority = Priority.REGULAR.value;
        if (ownerPriority != null || taskPriority != null) {
            int p1 = (ownerPriority == null) ? 0 : ownerPriority.value;
            int p2 = (taskPriority == null) ? 0 : taskPriority.value;
            threadPriority = p1 + p2;
            if (ownerPriority != null && taskPriority != null) {
                threadPriority /= 2; // normalizing
            }
        }

        return threadPriority;
    }

    public abstract T execute() throws VscoActionException;

    @Override
    public boolean cancel() {

        // Clearing the weak reference is what later makes isCancelled() true; returns false when
        // there is no owner to detach.
        if (ownerRef != null) {
            ownerRef.clear();
        }
        return ownerRef != null;
    }

    @Override
    public boolean isCancelled() {

        Owner owner = (ownerRef == null) ? null : ownerRef.get();
        return  Thread.currentThread().isInterrupted() ||
                (ownerRef != null && owner == null) ||
                (owner != null && owner.isOwnerDestroyed());
    }


    @Override
    public final void run() {
        T result = null;
        try {
            if (callback != null && callback != null) {
                callback.updateProgress(0);
            }

            // Checked once before execute(); cancelling later is not seen by run() itself, so long
            // execute() bodies need to poll isCancelled() to stop early.
            if (isCancelled()) {
                throw new InterruptedException("The action is cancelled");
            }
            Thread.currentThread().setPriority(getThreadPriority());
            result = execute();
        } catch (Exception e) {
            // notify the callback that this action failed.
            C.exe(TAG, "action failed: " + e.getCause(), e);
            if(callback != null) {
                callback.onError(e);
            }
        } finally {
            notifyCompleted(result);
        }
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("Action{");
        sb.append("owner:{").append(ownerRef == null ? "null" : ownerRef.get())
                .append(",")
                .append("ref=").append(ownerRef == null ? "null" : "not null")
                .append("}");
        sb.append(",priority=").append(priority);
        sb.append(",callback=").append(callback);
        sb.append("}");
        return sb.toString();
    }
}
