/*
 * Lets queued work be cancelled and asked whether it has been cancelled.
 */
package com.galledor.cam.executor;

public interface Cancellable {
    boolean cancel();
    boolean isCancelled();
}
