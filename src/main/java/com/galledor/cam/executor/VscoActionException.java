/*
 * Checked exception an Action's execute() may throw; run() catches it and passes it to the
 * callback's onError.
 */
package com.galledor.cam.executor;

public class VscoActionException extends Exception {

    public VscoActionException() {
    }

    public VscoActionException(String detailMessage) {
        super(detailMessage);
    }

    public VscoActionException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public VscoActionException(Throwable throwable) {
        super(throwable);
    }
}
