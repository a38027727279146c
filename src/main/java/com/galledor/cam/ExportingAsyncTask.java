/*
 * Exports a batch of library images to JPEG files on a background thread and reports through an
 * ExportProgressInterface. doInBackground reads the ids and the gallery choice from the listener,
 * checks free space, then exports each id in order and collects the Uris. A non-complete render
 * state stores that state and cancels the task. On the UI thread the listener then gets onComplete
 * with the Uris after a normal finish, or onFailure with processingState after cancellation.
 * Background sync pulling restarts in both cases.
 */
package com.galledor.cam;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.galledor.logging.C;
import com.galledor.cam.effects.ProcessingState;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.sync.VscoSync;
import com.galledor.cam.utility.DiskUtilities;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VSCOCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExportingAsyncTask extends AsyncTask<ExportProgressInterface, Object, Void> {

    private static final String logTag = ExportingAsyncTask.class.getSimpleName();

    private ArrayList<Uri> exportedUris;

    private int totalCount;
    private String currentId;
    private ExportProgressInterface progressListener;
    /**
     * Defaults to Canceled so that a cancel() from outside reports that state; exportImage
     * overwrites it before cancelling itself.
     */
    private ProcessingState processingState = ProcessingState.Canceled;
    private final Context context;
    private final boolean renderFlag;
    private final SurfaceHolder surfaceHolder;

    public ExportingAsyncTask(Context applicationContext, boolean renderFlag, SurfaceHolder surfaceHolder) {
        // Only the application context is kept, so the task holds no activity for the length of
        // its run.
        this.context = applicationContext.getApplicationContext();
        this.renderFlag = renderFlag;
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work and frees Glide's in-memory images
        // ahead of the full-size renders.
        Glide.get(context).clearMemory();
    }

    @Override
    protected Void doInBackground(ExportProgressInterface... progressListener) {
        // Only the first listener passed to execute() is used; the callbacks below read this
        // field.
        this.progressListener = progressListener[0];
        // The ids are copied so the loop is unaffected if the listener's list changes during the
        // export.
        final List<String> ids = new ArrayList<>(this.progressListener.getIds());
        final boolean saveToGallery = this.progressListener.getSaveToGallery();

        exportedUris = new ArrayList<>();
        totalCount = ids.size();
        final long internalMemorySizeBytes = DiskUtilities.getAvailableInternalMemorySize();
        final long externalMemorySizeBytes = DiskUtilities.getAvailableExternalMemorySize();

        // getTotalFileSize reads this.progressListener, so it must run after that field is
        // assigned above.
        final long requiredMemorySizeBytes = getTotalFileSize();
        boolean isEnoughStorage;
        // When saving to the gallery and external space cannot hold the batch, internal space must
        // exceed twice the total; otherwise it only needs to exceed the total. Example: 100 MB of
        // sources with 150 MB free internally passes the second rule but fails the first, which
        // needs over 200 MB.
        if (saveToGallery && externalMemorySizeBytes < requiredMemorySizeBytes) {
            isEnoughStorage = 2 * requiredMemorySizeBytes < internalMemorySizeBytes;
        } else {
            isEnoughStorage = requiredMemorySizeBytes < internalMemorySizeBytes;
        }

        if (isEnoughStorage) {
            int count = 0;
            for (String id : ids) {
                // count is 1-based, so the first progress event reports 1 of totalCount before
                // that image is exported.
                count++;
                currentId = id;
                publishProgress(count, currentId);
                C.i(logTag, "Exporting file with ID " + id);
                try {
                    // An ordinary exception is logged and that id is skipped while the loop
                    // carries on.
                    exportedUris.add(exportImage(id, saveToGallery));
                } catch (Exception ex) {
                    C.exe(logTag,
                            "Error exporting file! File was not exported correctly: " + id, ex);
                }
                // Checked after each image, so a cancel from exportImage or from outside stops the
                // batch before the next id.
                if (isCancelled()) {
                    break;
                }
            }
        } else {
            // No files are exported and the task still finishes normally, so onComplete receives
            // the empty list.
            C.e(logTag,
                    "User export failed: not enough storage: " +
                            "internal=" + DiskUtilities.formatSize(DiskUtilities.getAvailableInternalMemorySize()) +
                            "external=" + DiskUtilities.formatSize(DiskUtilities.getAvailableExternalMemorySize())
            );
        }
        return null;
    }


    /**
     * Renders one image to a new JPEG in either the temp or the export directory and returns its
     * Uri. On failure it returns null after storing the failure state and cancelling the task.
     */
    private Uri exportImage(final String imageId, final boolean saveToGallery) {
        C.i(logTag, "Entering exportImage with image " + imageId + " and saving to gallery: " + saveToGallery);
        // Caches are emptied and sync is stopped before every image to free memory for the render;
        // sync pulling resumes only in onPostExecute or onCancelled.
        VSCOCache.clearMemoryCache();
        VscoCamApplication.effects.clearMemoryCache();
        VscoSync.stopAllSyncActivity(context);
        System.gc();
        File imageFile;
        final String modifyDate = CamLibrary.getModifyDate(imageId, context);

        if (!saveToGallery) {
            // Files are named after the image's modify date plus a counter, starting at " 1.jpg";
            // if that name is taken, nextAvailableFile picks a higher counter.
            imageFile = new File(Utility.getTempDirectory(), modifyDate + " 1.jpg");
            if (imageFile.exists()) {
                imageFile = nextAvailableFile(modifyDate, Utility.getTempDirectory());
            }
        } else {
            imageFile = new File(Utility.getExportDirectory(), modifyDate + " 1.jpg");
            if (imageFile.exists()) {
                imageFile = nextAvailableFile(modifyDate, Utility.getExportDirectory());
            }
        }

        C.i(logTag, "Exporting image to " + imageFile.getAbsolutePath());

        try {
            final ProcessingState err = ImgUtil.exportImageToStream(imageFile, imageId,
                    this.progressListener.getCopyrightString(),
                    false,
                    -1,
                    renderFlag,
                    context,
                    surfaceHolder
            );

            // Any state other than Complete ends the batch; cancel(false) does not interrupt the
            // thread, so the loop stops at its next isCancelled check.
            if (err != ProcessingState.Complete) {
                processingState = err;
                cancel(false);
                return null;
            }
        } catch (OutOfMemoryError e) {
            C.exe(logTag, "OutOfMemoryError exporting image with id: " + imageId, e);
            VSCOCache.decreaseMemoryCacheSize();
            processingState = ProcessingState.OutOfMemory;
            cancel(false);
            return null;
        }


        // Gallery exports get a plain file Uri, while temp files are exposed through FileProvider
        // so read access can be granted to other apps.
        return saveToGallery
                ? Uri.fromFile(imageFile)
                : FileProvider.getUriForFile(context, "com.galledor.cam.fileprovider", imageFile);
    }

    /**
     * Sums the on-disk sizes of the source images; File.length() returns 0 for a missing file, so
     * such ids add nothing.
     */
    private long getTotalFileSize() {
        long totalSize = 0;
        for (String id : this.progressListener.getIds()) {
            totalSize += new File(CamLibrary.getImagePath(id, context)).length();
        }

        return totalSize;
    }

    /**
     * Lists the names that FilenamePrefixFilter accepts for modifyDate and returns a file numbered
     * one past the largest counter found. Example: with "abc 1.jpg" and "abc 3.jpg" present, the
     * text between the space after "abc" and the last four characters gives 3, so "abc 4.jpg" is
     * returned.
     */
    private static File nextAvailableFile(String modifyDate, File folder) {
        String[] filenames = folder.list(new FilenamePrefixFilter(modifyDate));

        int number = 0;
        for (String name : filenames) {
            int beginIndex = name.indexOf(modifyDate) + modifyDate.length() + 1;
            int endIndex = name.length() - 4; // 4 stands for the ".jpg"

            String numberPart = name.substring(beginIndex, endIndex);
            // A counter that is empty or not numeric counts as 0, so it never raises the maximum.
            int newNumber = 0;
            try {
                if (numberPart != null && !numberPart.isEmpty())
                    newNumber = Integer.parseInt(numberPart);
            } catch (NumberFormatException e) {
                C.exe(logTag, "Failed to parse number part from file: " + name, e);
            }
            if (newNumber > number)
                number = newNumber;
        }

        String filename = String.format("%s %d%s", modifyDate, number + 1, ".jpg");
        return new File(folder, filename);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Runs on the UI thread; values hold the count and the id in the order passed to
        // publishProgress.
        if (this.progressListener != null)
            this.progressListener.onProgress((Integer) values[0], totalCount, (String) values[1]);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (this.progressListener != null)
            this.progressListener.onComplete(exportedUris);
        // Restarts the sync pulling that exportImage stopped.
        VscoSync.startSyncPulling(context);
    }

    @Override
    protected void onCancelled() {
        // progressListener is set only inside doInBackground, so a task cancelled before it
        // started has no listener to notify.
        if (this.progressListener != null)
            this.progressListener.onFailure(processingState);
        VscoSync.startSyncPulling(context);
    }
}
