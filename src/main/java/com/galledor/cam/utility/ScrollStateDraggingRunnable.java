/*
 * Wraps a call to onScrollStateDraggingDown on the given state listener as a Runnable so it can be
 * run later, for example from a handler; the state listener must not be null when it runs.
 */
package com.galledor.cam.utility;

/**
 * Runnable that notifies the listener that the user is dragging down.
 */
final class ScrollStateDraggingRunnable implements Runnable {

    final SpeedOnScrollListener speedListener;
    final SpeedOnScrollListener.OnScrollStateChangeListener stateListener;

    ScrollStateDraggingRunnable(SpeedOnScrollListener speedListener,
                                SpeedOnScrollListener.OnScrollStateChangeListener stateListener) {
        this.speedListener = speedListener;
        this.stateListener = stateListener;
    }


    @Override
    public final void run() {
        stateListener.onScrollStateDraggingDown();
    }
}
