/*
 * An Action's owner, whose priority and destroyed state affect its actions.
 */
package com.galledor.cam.executor;

public interface Owner extends Prioritized {

    boolean cancelAllTasks();
    boolean isOwnerDestroyed();
    void setPriority(Priority priority);
}
