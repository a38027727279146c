package com.galledor.cam;

import android.os.CountDownTimer;

import com.galledor.logging.C;

/**
 * A timer to auto stop location listeners if they're still receiving location updates
 * after a predefined amount of time
 */
final class LocationAutoStopTimer extends CountDownTimer {
    /**
     * The listener that will be stopped if the onFinish callback of this timer is called
     */
    final LocationHandler.VscoLocationListener listener;

    LocationAutoStopTimer(final LocationHandler.VscoLocationListener listener) {
        // Runs 120000 ms (2 minutes) with a tick every 30000 ms. Ticks are ignored, so only the
        // 2-minute mark matters.
        super(120000L, 30000L);
        this.listener = listener;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // do nothing, we only care about the onFinish callback of the timer
    }

    @Override
    public final void onFinish() {
        C.i(LocationHandler.logTag, "AutoStop a listener: " + listener);
        listener.cleanup();
    }
}
