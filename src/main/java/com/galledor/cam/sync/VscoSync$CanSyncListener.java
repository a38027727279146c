package com.galledor.cam.sync;

/**
 * Used by VscoSync to signify to the caller that it is ready to do Grid Sync related activities.
 */
public interface VscoSync$CanSyncListener {
    /**
     * Called when the user is able to perform sync activities. This is called after all sign up steps are completed.
     */
    void onCanSync();
}
