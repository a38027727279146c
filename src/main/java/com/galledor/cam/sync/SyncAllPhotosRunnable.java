/*
 * Chooses between pushing and pulling. When the network check allows syncing, it gathers photos
 * with pending sync actions and photos whose images need uploading. If both lists are empty it
 * starts a pull of changes since the last timestamp, unless one is already running; otherwise it
 * hands both lists to VscoSync.synchronize.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.List;

final class SyncAllPhotosRunnable implements Runnable {

    final Context context;

    SyncAllPhotosRunnable(Context context) {this.context = context;}

    @Override public final void run() {
        if (SyncState.canSyncDueToMobileNetwork(context)) {
            List<VscoPhoto> photosWithChangesSinceLastSync = DBManager.getAllPhotosWithNeededSyncAction(
                    this.context);
            List<VscoPhoto> photosThatNeedTheirImagesUploaded = DBManager.getAllVscoPhotosThatNeedImages(
                    this.context);
            if (photosWithChangesSinceLastSync.isEmpty() && photosThatNeedTheirImagesUploaded.isEmpty()) {
                // Skips starting a pull while VscoSyncPuller reports one already running.
                if (!VscoSyncPuller.isPulling()) {
                    VscoSyncPuller.pullChangesSinceLastTimestamp(context,
                            VscoSecure.getAuthToken(context));
                }
            } else {
                VscoSync.synchronize(context,
                        photosWithChangesSinceLastSync,
                        photosThatNeedTheirImagesUploaded);
            }
        }
    }
}
