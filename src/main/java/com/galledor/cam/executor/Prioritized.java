/*
 * Exposes the Priority used when scheduling work and choosing thread priority.
 */
package com.galledor.cam.executor;

public interface Prioritized {
    Priority getPriority();
}
