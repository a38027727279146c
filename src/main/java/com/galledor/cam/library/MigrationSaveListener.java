/*
 * Handles the outcome of saving the migrated photos. On success the old metadata files are
 * deleted; on failure the in-memory results are dropped. Either way, the migrator's delayed task
 * is then scheduled.
 */
package com.galledor.cam.library;

import com.galledor.logging.C;
import com.galledor.cam.sync.DatabaseAsyncTask;

import java.lang.ref.WeakReference;

/**
 * Code that executes after saving all migrated vsco photos.
 */
final class MigrationSaveListener implements DatabaseAsyncTask.OnCompleteListener {

    final SQLiteMigrator migrator;
    final WeakReference activityRef;

    MigrationSaveListener(SQLiteMigrator migrator, WeakReference activityRef) {
        this.migrator = migrator;
        this.activityRef = activityRef;
    }

    @Override
    public final void onComplete() {
        // Delete meta files
        SQLiteMigrator.deleteOldMetadataFiles(migrator);
        SQLiteMigrator.scheduleDelayedTask(migrator, activityRef);
    }

    @Override
    public final void onFailure(String errorMessage) {
        C.e(SQLiteMigrator.TAG,
                "Failure when saving new VscoPhotos in metadata migration with error message: " +
                        errorMessage);
        // Clear migrated photos and files, keeping the .meta files
        migrator.photos.clear();
        migrator.metadataFiles.clear();
        // With photos emptied, a comparison of photos.size() against pendingCount, as
        // MigrationFinishRunnable makes, comes out false unless no files were pending, e.g. 0
        // against 5.
        SQLiteMigrator.scheduleDelayedTask(migrator, activityRef);
    }
}
