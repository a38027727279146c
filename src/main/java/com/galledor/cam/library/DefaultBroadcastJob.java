/*
 * Abstract base for grid jobs that need a LocalBroadcastManager, which subclasses read from the
 * public field.
 */
package com.galledor.cam.library;

import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.grid.DefaultJob;

public abstract class DefaultBroadcastJob extends DefaultJob {

    public LocalBroadcastManager localBroadcastManager = null;

    public DefaultBroadcastJob(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

}
