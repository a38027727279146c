/*
 * Worker thread that drains a shared queue of metadata files and turns each readable one into a
 * VscoPhoto with flags, dimensions and creation date. It records both the photo and its file on
 * the migrator. Every file, read or not, advances the progress bar and counts the migration latch
 * down once, which is what lets the waiting migration thread proceed to saving.
 */
package com.galledor.cam.library;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

final class MigrationWorker extends Thread {

    private LinkedBlockingQueue fileQueue;
    private File currentFile;
    private MigrationProgressBar progressBar;
    private Context context;
    final SQLiteMigrator migrator;

    public MigrationWorker(SQLiteMigrator migrator,
                           LinkedBlockingQueue fileQueue,
                           MigrationProgressBar progressBar,
                           Context context) {
        this.migrator = migrator;
        this.context = context;
        this.fileQueue = fileQueue;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        takeNextFile();
        while (currentFile != null) {
            String imageId = CamLibrary.getIDFromPath(currentFile.getAbsolutePath());
            ImageMetadata m = SQLiteMigrator.readMetadata(imageId, context);
            // Check that metadata file could be read
            if (m != null) {
                VscoPhoto photo = VscoPhoto.createVscoPhotoFromEffectsObject(
                        imageId, m.getCurrent(), context);
                SQLiteMigrator.applyFlagStatus(photo, m);
                SQLiteMigrator.setImageDimensions(photo, imageId, context);
                SQLiteMigrator.setCreationDate(photo, imageId, context);
                migrator.photos.add(photo);
                migrator.metadataFiles.add(currentFile);
            } else {
                C.e(SQLiteMigrator.TAG,
                        "Failed to read metadata for image: " + imageId);
            }
            // Update progress bar
            progressBar.update();
            // This runs even when reading failed, so the latch reaches zero after exactly as many
            // files as pendingCount sized it for.
            migrator.migrationLatch.countDown();
            takeNextFile();
        }
    }

    private void takeNextFile() {
        // The emptiness check and the removal happen under one lock, so two workers cannot both
        // see one remaining file and then have the second removal fail.
        synchronized (fileQueue) {
            if (fileQueue.isEmpty()) {
                currentFile = null;
            } else {
                currentFile = (File) fileQueue.remove();
            }
        }
    }
}
