/*
 * Reads the stored auth token through the service's application context and hands it to the sync
 * puller, which pulls sync data and enables sync if the user has synced.
 */
package com.galledor.cam.grid;

import com.galledor.cam.sync.VscoSyncPuller;
import com.galledor.cam.utility.VscoSecure;

final class GridProfileSyncRunnable implements Runnable {
    final GridProfileService service;
    GridProfileSyncRunnable(GridProfileService gridProfileService) {this.service = gridProfileService;}

    @Override
    public final void run() {
        String authToken = VscoSecure.getAuthToken(service.getApplicationContext());
        VscoSyncPuller.pullSyncDataAndEnableIfUserHasSynced(service.getApplicationContext(), authToken);
    }
}
