package com.galledor.cam.library;

import android.app.Activity;
import android.content.Context;

import com.galledor.logging.C;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Migration does the following steps:
 * 1. Collect all metadata files
 * 2. Generate VscoPhoto objects from the files on worker threads
 * 3. Wait for all files to be processed, then begin saving
 */
final class MetadataMigrationThread extends Thread {

    final SQLiteMigrator migrator;
    final WeakReference activityRef;
    final MigrationProgressBar progressBar;

    MetadataMigrationThread(SQLiteMigrator migrator, WeakReference activityRef, MigrationProgressBar progressBar) {
        this.migrator = migrator;
        this.activityRef = activityRef;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // If the activity has been collected, this run skips the whole migration, including the
        // save.
        final Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            final Context context = activity.getApplicationContext();
            C.i(SQLiteMigrator.TAG, "Beginning metadata migration attempt number: " +
                    migrator.migrationAttempts);

            // Get the metadata files
            final File[] metadataFiles = SQLiteMigrator.listMetadataFiles(migrator, context);
            // The latch count equals the file count, and workers count down once per file, read or
            // not. The latch must exist before the workers start. With no files it starts at zero
            // and await returns at once.
            migrator.pendingCount = metadataFiles.length;
            progressBar.start(migrator.pendingCount);
            migrator.migrationLatch = new CountDownLatch(migrator.pendingCount);

            // Use the executor service to generate VscoPhoto object from each file
            SQLiteMigrator.queueMetadataFiles(migrator, metadataFiles, context, progressBar);

            // Wait for all files to be processed before saving
            try {
                migrator.migrationLatch.await();
            } catch (InterruptedException e) {
                // Even if interrupted, saving still goes ahead with whatever photos were collected
                // so far.
                C.e(SQLiteMigrator.TAG, "Waiting for threads to finish in metadata migration interrupted by: " + e.getMessage());
            }
            // Stop the executor service now that work is finished
            migrator.threadPool.shutDown();
            SQLiteMigrator.saveMigratedPhotos(migrator, activity);
        }
    }
}
