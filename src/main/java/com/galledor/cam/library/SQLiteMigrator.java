/*
 * Migrates per-image metadata from serialized .meta files into photo records in the SQLite
 * database. The constructor starts a background thread. Static helpers take the migrator as an
 * argument, so that thread, the worker tasks and the listeners share one instance and its state.
 * The helpers list the metadata files, queue them for ten workers and save the collected photos in
 * one batch. They also delete the old metadata files and record the attempt count. A success
 * stores the maximum count, so no further attempts are made.
 */
package com.galledor.cam.library;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.DiskUtilities;
import com.galledor.cam.utility.JobThreadPool;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhoto.FlagStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SQLiteMigrator {

    public static final String SQLITE_MIGRATION_FILTER = "sqlitemigration";
    public static final String SUCCESS_KEY = "success";

    public static final int MAX_METADATA_MIGRATION_ATTEMPTS = 5;
    static final String TAG = SQLiteMigrator.class.getSimpleName();

    /**
     * Static, so every migrator schedules its delayed tasks on this one thread.
     */
    static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    int migrationAttempts, pendingCount;
    CountDownLatch migrationLatch;
    /**
     * Wrapped with Collections.synchronizedList so single add or remove calls from the pool
     * threads don't interleave; iterating over a list still needs the list's own lock.
     */
    final List<VscoPhoto> photos = Collections.synchronizedList(new ArrayList<VscoPhoto>());
    final List<File> metadataFiles = Collections.synchronizedList(new ArrayList<File>());
    final JobThreadPool threadPool = new JobThreadPool(10, 10);
    final LinkedBlockingQueue<Object> fileQueue = new LinkedBlockingQueue<>();

    /**
     * The listener holds the activity only weakly, so the database save doesn't keep a finished
     * activity alive.
     */
    static void saveMigratedPhotos(SQLiteMigrator migrator, Activity activity) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        DBManager.saveVscoPhotos(activity.getApplicationContext(), migrator.photos,
                new MigrationSaveListener(migrator, activityRef));
    }

    /**
     * MigrationFinishRunnable runs one second later on the shared scheduler thread.
     */
    static void scheduleDelayedTask(SQLiteMigrator migrator, WeakReference<Activity> activityRef) {
        MigrationFinishRunnable task = new MigrationFinishRunnable(migrator, activityRef);
        SCHEDULER.schedule(task, 1L, TimeUnit.SECONDS);
    }

    static void onMetadataMigrationFinished(SQLiteMigrator migrator, boolean success, Context context) {
        if (success) {
            // Setting the count to the maximum stops further attempts
            migrator.migrationAttempts = MAX_METADATA_MIGRATION_ATTEMPTS;
            C.i(TAG, "Metadata migration completed successfully!.");
        } else {
            // Example: a failure at 4 attempts raises the count to 5, which equals
            // MAX_METADATA_MIGRATION_ATTEMPTS and triggers the final error report below.
            migrator.migrationAttempts++;
            C.i(TAG, "Metadata migration failed. Incrementing attempt number to: " + migrator.migrationAttempts);
            if (migrator.migrationAttempts >= MAX_METADATA_MIGRATION_ATTEMPTS) {
                C.exe(TAG, "Metadata migration attempted the maximum number of times.",
                        new Exception("Metadata migration failed. No more migration attempts will be made."));
            }
        }
        // Stored on both branches, so a success saves the maximum and a failure saves the raised
        // count.
        SettingsProcessor.setMetadataMigrationAttempts(migrator.migrationAttempts, context);
    }

    static void queueMetadataFiles(SQLiteMigrator migrator, File[] files, Context context,
            MigrationProgressBar progressBar) {
        // Every file is in the queue before any worker is queued, so all ten workers draw from the
        // complete set.
        for (File file : files) {
            migrator.fileQueue.add(file);
        }
        for (int i = 0; i < 10; i++) {
            migrator.threadPool.queueThread(
                    new MigrationWorker(migrator, migrator.fileQueue, progressBar, context));
        }
    }

    /**
     * Unflagged metadata maps to NONE, not UNFLAGGED, and only flagged photos get sync action 1.
     */
    static void applyFlagStatus(VscoPhoto photo, ImageMetadata metadata) {
        boolean flagged = metadata.isFlagged();
        photo.setIsFlagged(flagged ? FlagStatus.FLAGGED.value() : FlagStatus.NONE.value());
        if (flagged) {
            photo.setNeededSyncAction(1);
        }
    }

    /**
     * File.lastModified returns 0 when the image file doesn't exist, so a missing file gives a
     * zero creation date.
     */
    static void setCreationDate(VscoPhoto photo, String imageId, Context context) {
        photo.setCreationDate(CamLibrary.getFileByID(imageId, context).lastModified());
    }

    /**
     * File.listFiles returns null when the directory can't be listed.
     */
    static File[] listMetadataFiles(SQLiteMigrator migrator, Context context) {
        MetaFileFilter filter = new MetaFileFilter(migrator);
        return CamLibrary.getDirectory(context).listFiles(filter);
    }

    /**
     * When the dimensions can't be read, the error is logged and width and height are left as they
     * were; migration goes on.
     */
    static void setImageDimensions(VscoPhoto photo, String imageId, Context context) {
        File imageFile = CamLibrary.getFileByID(imageId, context);
        Pair imageDimensions = DiskUtilities.getImageDimensions(imageFile);
        if (imageDimensions == null) {
            C.e(TAG, "Error reading dimensions from image file during migration: " + imageFile.getAbsolutePath());
        } else {
            photo.setImageWidth((Integer) imageDimensions.first);
            photo.setImageHeight((Integer) imageDimensions.second);
        }
    }

    /**
     * A failed delete is logged and not retried, and the loop moves on to the next file.
     */
    static void deleteOldMetadataFiles(SQLiteMigrator migrator) {
        for (File file : migrator.metadataFiles) {
            if (!file.delete()) {
                C.e(TAG, "Failed to delete old metadata file: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Migration starts as soon as the object is built, with the activity held weakly by the
     * thread.
     */
    public SQLiteMigrator(Activity activity, MigrationProgressBar progressBar) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        new MetadataMigrationThread(this, activityRef, progressBar).start();
    }

    /**
     * Returns null when reading or deserializing fails, so callers must check the result.
     */
    static ImageMetadata readMetadata(String imageId, Context context) {
        ImageMetadata metadata;
        try {
            File metaFile = new File(CamLibrary.getDirectory(context), imageId + ".meta");
            FileInputStream metadataInput = new FileInputStream(metaFile);
            try {
                ObjectInputStream objectInput = new ObjectInputStream(metadataInput);
                metadata =  (ImageMetadata) objectInput.readObject();
                // Closing the object stream also closes the file stream; the finally block still
                // closes the file stream if readObject throws first.
                objectInput.close();
            } finally {
                metadataInput.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            C.exe(TAG, "Failed to load metadata: " + imageId, e);
            metadata = null;
        }
        return metadata;
    }
}
