/*
 * Wraps a call to onScrollStateIdle on the given state listener as a Runnable so it can be run
 * later, for example from a handler; the state listener must not be null when it runs.
 */
package com.galledor.cam.utility;

/**
 * Runnable that notifies the listener that scrolling has become idle.
 */
final class ScrollStateIdleRunnable implements Runnable {

    final SpeedOnScrollListener speedListener;
    final SpeedOnScrollListener.OnScrollStateChangeListener stateListener;

    ScrollStateIdleRunnable(SpeedOnScrollListener speedListener,
                            SpeedOnScrollListener.OnScrollStateChangeListener stateListener) {
        this.speedListener = speedListener;
        this.stateListener = stateListener;
    }


    @Override
    public final void run() {
        stateListener.onScrollStateIdle();
    }
}
