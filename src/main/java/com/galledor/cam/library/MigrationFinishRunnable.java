package com.galledor.cam.library;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.lang.ref.WeakReference;

/**
 * Runnable that finishes the migration and loads the initial activity.
 */
final class MigrationFinishRunnable implements Runnable {

    final SQLiteMigrator mMigrator;
    final WeakReference mActivityRef;

    MigrationFinishRunnable(SQLiteMigrator migrator, WeakReference activityRef) {
        mMigrator = migrator;
        mActivityRef = activityRef;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) mActivityRef.get();
        if (activity != null) {
            // The migration succeeded only if every metadata file produced a photo
            final boolean success = mMigrator.photos.size() == mMigrator.pendingCount;
            SQLiteMigrator.onMetadataMigrationFinished(mMigrator, success, activity.getApplicationContext());
            // The saved photos get their thumbnails, which also marks them as having an image,
            // as a photo from the camera does
            for (VscoPhoto photo : mMigrator.photos) {
                ImageCache.getInstance(activity.getApplicationContext()).addInitialThumbnailsJob(photo.getImageUUID(),
                        LocalBroadcastManager.getInstance(activity), activity.getApplicationContext());
            }
            // Start grid/notification services
            ((VscoCamApplication) activity.getApplication()).startGridAndNotificationServices();
            // Initiate load of first activity
            DeepLinkingUtility.loadInitialActivity(activity, true);
            // Finished after the initial activity is launched, so this activity leaves the back
            // stack.
            activity.finish();
        }
    }
}
