/*
 * Abstract base for executor actions that need a LocalBroadcastManager. Priority, owner and
 * callback go to Action, and the manager is kept in a protected field for subclasses such as
 * CreateInitialThumbnailsAction.
 */
package com.galledor.cam.library;

import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;

public abstract class DefaultBroadcastAction extends Action {
    protected LocalBroadcastManager localBroadcastManager = null;

    public DefaultBroadcastAction(LocalBroadcastManager localBroadcastManager,
                                  Priority priority,
                                  Owner owner,
                                  Callback callback) {
        super(priority, owner, callback);
        this.localBroadcastManager = localBroadcastManager;
    }

}
