/*
 * Executor owner that reports high priority no matter what, ignores priority changes, and answers
 * false to cancelling tasks and to being destroyed.
 */
package com.galledor.cam.library;

import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;

final class HighPriorityOwner implements Owner {

    @Override
    public final Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public final void setPriority(Priority high) {

    }

    @Override
    public final boolean cancelAllTasks() {
        return false;
    }

    @Override
    public final boolean isOwnerDestroyed() {
        return false;
    }
}
