/*
 * Keeps a single shared cache of image files in one directory and of bitmaps in the inherited
 * memory cache, and queues background work on three JobSequencers. A file name and a memory key
 * are built from the same image id, CachedSize and size name, so getImagePath and buildCacheKey
 * must change together. getImage answers from memory when it can and otherwise queues a decode
 * job, while the add methods queue thumbnail and save jobs at different priorities. The readiness
 * checks look at files on disk, and the processing checks look at the job queues.
 */
package com.galledor.cam.library;

import android.location.Location;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.galledor.logging.C;
import com.galledor.cam.grid.JobSequencer;
import com.galledor.cam.sync.CreateInitialSyncThumbnailsJob;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.ExifUtility;
import com.galledor.cam.utility.VSCOCache;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhoto.LocalStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageCache extends VSCOCache {
    public JobSequencer imageLoadJobSequencer;
    /**
     * Gets new-image saves at high priority, initial thumbnails at normal priority and sync
     * thumbnails at low priority.
     */
    public JobSequencer newImageJobSequencer;
    public JobSequencer filteredJobSequencer;

    public String cacheDirectory;

    public static final String CRASHLYTICS_TAG = "CACHE";

    static final String logTag = ImageCache.class.getSimpleName();
    /**
     * Declared volatile, as the double-checked locking in getInstance needs, so other threads see
     * the write made inside the lock.
     */
    private static volatile ImageCache instance = null;

    private ImageCache() {}

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from creating two instances. Using the application context keeps the singleton from
     * holding on to a short-lived caller context.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache();
                    instance.initialize(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize(Context context) {
        // Paths and all three sequencers stay null until this runs; getInstance calls it once,
        // when the instance is created.
        cacheDirectory = DirectoryManager.getDirectory("cache", context).getAbsolutePath();

        imageLoadJobSequencer = new JobSequencer();
        newImageJobSequencer = new JobSequencer();
        filteredJobSequencer = new JobSequencer();
    }

    /**
     * Both overloads queue at normal priority on filteredJobSequencer; the second one also hands
     * the job a Bitmap.
     */
    public void addFilteredThumbnailsJob(Context context, String imageId, LocalBroadcastManager localBroadcastManager) {
        CreateFilteredThumbnailsJob createFilteredThumbnailsJob = new CreateFilteredThumbnailsJob(context, imageId, localBroadcastManager);
        filteredJobSequencer.queueData(createFilteredThumbnailsJob);
    }

    public void addFilteredThumbnailsJob(Context context, String imageId, Bitmap bitmap, LocalBroadcastManager localBroadcastManager) {
        CreateFilteredThumbnailsJob createFilteredThumbnailsJob = new CreateFilteredThumbnailsJob(context, imageId, bitmap, localBroadcastManager);
        filteredJobSequencer.queueData(createFilteredThumbnailsJob);
    }

    public void addInitialThumbnailsJob(String imageId, LocalBroadcastManager localBroadcastManager, Context context) {
        C.i(logTag, "Adding initial thumbnail job for image " + imageId + ".");
        CreateInitialThumbnailsJob createInitialThumbnailsJob = new CreateInitialThumbnailsJob(context, imageId, localBroadcastManager);
        newImageJobSequencer.queueData(createInitialThumbnailsJob);
    }

    public void addInitialSyncThumbnailsJob(String imageId, LocalBroadcastManager localBroadcastManager, Context context) {
        C.i(logTag, "Adding initial sync thumbnail job for image " + imageId + ".");

        CreateInitialSyncThumbnailsJob createInitialSyncThumbnailsJob = new CreateInitialSyncThumbnailsJob(context, imageId, localBroadcastManager);
        // The only low-priority producer in this class, which is what getSyncNewImageJobCount
        // counts.
        newImageJobSequencer.queueDataLowPriority(createInitialSyncThumbnailsJob);
    }

    public void addNewImageSaveJob(ImageCache.ImageData imageData, LocalBroadcastManager localBroadcastManager, boolean updateMedia, Context context) {
        C.i(logTag, "Adding new image save job for image " + imageData.file.toString());
        NewImageSaveJob newImageSaveJob = new NewImageSaveJob(imageData, this, localBroadcastManager, updateMedia, context);
        newImageJobSequencer.queueDataHighPriority(newImageSaveJob);
    }

    public boolean isInNewImageQueue(String imageId, LocalBroadcastManager localBroadcastManager, Context context) {
        // The throwaway job is built only to ask isInQueue; whether a queued job counts as a match
        // is up to the sequencer's comparison.
        CreateInitialThumbnailsJob job = new CreateInitialThumbnailsJob(context, imageId, localBroadcastManager);
        return newImageJobSequencer.isInQueue(job);
    }

    /**
     * A memory hit calls handler.handleMessage directly, so the handler runs on the caller's
     * thread at once instead of through a message queue. A miss queues a DecodeLibraryImageJob
     * carrying the request and the handler, and nothing is delivered from here.
     */
    public void getImage(String imageID, CachedSize cachedSize, String cachedSizeName, Handler handler) {
        String memoryCacheKey = buildCacheKey(imageID, cachedSize, cachedSizeName);
        Bitmap bitmap = memoryCache.get(memoryCacheKey);
        if (bitmap != null) {
            Message message = new Message();
            message.obj = bitmap;
            handler.handleMessage(message);
        } else {
            ImageCache$ImageLoadData loadData = new ImageCache$ImageLoadData(this, imageID, cachedSize, cachedSizeName);
            DecodeLibraryImageJob decodeLibraryImageJob = new DecodeLibraryImageJob(loadData, this, handler);
            imageLoadJobSequencer.queueData(decodeLibraryImageJob);
        }
    }

    /**
     * Returns false when writing throws IOException or when a later step throws; a failed close is
     * only logged.
     */
    public boolean writeNewImage(ImageCache.ImageData imageData, boolean shouldSaveLocationData) {
        try {
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(imageData.file.getAbsoluteFile());
                fileOutputStream.write(imageData.data);
            } catch (IOException e) {
                C.exe(logTag, "writeImageByteArrayToFile() failed with IOException", e);
                return false;
            } finally {
                // always ensure we close the out stream
                if (fileOutputStream != null) try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    C.exe(logTag, "writeImageByteArrayToFile() failed to close stream.", e);
                }
            }
            //if requested, save the location data to the image file
            if (shouldSaveLocationData) {
                // Runs after the stream is closed, so the EXIF step sees the whole file. If it
                // throws, the outer catch returns false even though the bytes are already on disk.
                ExifUtility.addLocationData(imageData.location, imageData.file.getAbsolutePath());
            }
            C.i(logTag, "writeNewImage() successfully saved photo.");
            return true;
        } catch (Exception e) {
            C.exe(logTag, "writeNewImage() failed saving photo.", e);
            return false;
        }
    }

    /**
     * Example: id "abc" and name "normal" give cacheDirectory/abc_<size>_normal.jpg, with <size>
     * taken from cachedSize.toString(); a null cachedSize throws NullPointerException.
     */
    public String getImagePath(String imageID, CachedSize cachedSize, String cachedSizeName) {
        return new File(cacheDirectory, String.format("%s_%s_%s.jpg", imageID, cachedSize.toString(), cachedSizeName)).getAbsolutePath();
    }

    /**
     * This is the file name from getImagePath without the directory or extension, so one id, size
     * and name map to one file and one memory entry.
     */
    private static String buildCacheKey(String imageID, CachedSize cachedSize, String cachedSizeName) {
        return String.format("%s_%s_%s", imageID, cachedSize.toString(), cachedSizeName);
    }

    /**
     * Decodes the disk file into a mutable Bitmap and stores it under the matching key. A missing
     * or undecodable file gives null, and nothing is cached. An OutOfMemoryError shrinks the
     * memory cache via decreaseMemoryCacheSize and also yields null.
     */
    public Bitmap decodeImage(String imageID, CachedSize cachedSize, String cachedSizeName) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            bitmap = BitmapFactory.decodeFile(getImagePath(imageID, cachedSize, cachedSizeName), options);
            if (bitmap != null) {
                memoryCache.put(buildCacheKey(imageID, cachedSize, cachedSizeName), bitmap);
            }

            return bitmap;

        } catch (OutOfMemoryError outOfMemoryError) {
            C.exe(CRASHLYTICS_TAG, "Out of memory error caught in ImageCache.decodeImage(). Clearing memory cache.", outOfMemoryError);
            decreaseMemoryCacheSize();
            return null;
        }
    }

    /**
     * Fills the same memory entry that getImage checks; nothing is written to disk.
     */
    public void cacheBitmapToMemory(Bitmap b, String id, CachedSize size, String version) {
        String memoryCacheKey = buildCacheKey(id, size, version);
        memoryCache.put(memoryCacheKey, b);
    }

    public void deleteCachedImages(String imageID) {

        File cacheDir = new File(cacheDirectory);
        FilenameContainsFilter filenameFilter = new FilenameContainsFilter(this, imageID);
        File[] files = cacheDir.listFiles(filenameFilter);

        // Each failed delete is logged with a new Exception for its stack trace, and the loop
        // continues.
        for (File file : files) {
            if (!file.delete())
                C.exe(logTag, "File failed to delete: " + file.getAbsolutePath(), new Exception("deleteCachedImages"));
        }
    }

    /**
     * Read the aspect ratio of the cached one-up image
     */
    public float getCacheOneUpAspect(String imageID) {
        // inJustDecodeBounds reads only the size from the file header, without allocating pixels;
        // 4000 by 3000 gives about 1.333.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        String base = getImagePath(imageID, CachedSize.OneUp, NAME_NORMAL);
        BitmapFactory.decodeFile(base, options);

        // A missing or unreadable file leaves a size that isn't positive, so 1 is returned instead
        // of dividing by zero or giving a negative ratio.
        if (options.outWidth > 0 && options.outHeight > 0) {
            return (float) options.outWidth / (float) options.outHeight;
        } else {
            return 1;
        }
    }

    /**
     * Does the same header-only read, but returns the raw width and height unchecked, so callers
     * must handle values that aren't positive.
     */
    public int[] getCacheOneUpDimens(String imageID) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        String base = getImagePath(imageID, CachedSize.OneUp, NAME_NORMAL);
        BitmapFactory.decodeFile(base, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    public boolean isImageLargeCached(String imageID) {
        return isCacheReady(imageID, CachedSize.OneUp, NAME_NORMAL) && isCacheReady(imageID, CachedSize.OneUp, NAME_ONE_UP_BASE);
    }

    /**
     * Needs five files: both OneUp files plus the normal FilterPreview, TwoUp and ThreeUp ones.
     */
    public boolean isImageCached(String imageID) {
        return isImageLargeCached(imageID)
                && isCacheReady(imageID, CachedSize.FilterPreview, NAME_NORMAL)
                && isCacheReady(imageID, CachedSize.TwoUp, NAME_NORMAL)
                && isCacheReady(imageID, CachedSize.ThreeUp, NAME_NORMAL);
    }

    /**
     * Only checks that the file exists, not whether it is complete or decodable; the memory cache
     * is ignored.
     */
    public boolean isCacheReady(String imageID, CachedSize cachedSize, String cachedSizeName) {
        File file = new File(getImagePath(imageID, cachedSize, cachedSizeName));
        return file.exists();
    }

    /**
     * When both sequencers are empty, nothing can be pending and the per-id checks are skipped.
     * Otherwise the first pending id returns true, and an empty list gives false.
     */
    public boolean arePhotosProcessing(ArrayList<String> ids, Context context) {
        if (!newImageJobSequencer.isEmpty() || !filteredJobSequencer.isEmpty()) {
            for (String id : ids) {
                if (isJobPending(id, context)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isPhotoProcessing(String id, Context context) {
        //If there are no jobs at all processing, return false.
        if (newImageJobSequencer.isEmpty() && filteredJobSequencer.isEmpty()) {
            return false;
        }

        return isJobPending(id, context);
    }

    /**
     * Probes the new-image queue first, then the filtered queue, with jobs built for the id;
     * imageLoadJobSequencer is never consulted.
     */
    private boolean isJobPending(String id, Context context) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

        //If there's a job in the new image queue, return true.
        if (isInNewImageQueue(id, localBroadcastManager, context)) {
            return true;
        }

        //Check to see if there's a job in the filtered image queue
        //that contains the id.
        CreateFilteredThumbnailsJob createFilteredThumbnailsJob = new CreateFilteredThumbnailsJob(context, id, localBroadcastManager);
        return filteredJobSequencer.isInQueue(createFilteredThumbnailsJob);
    }

    public int getSyncNewImageJobCount() {
        return newImageJobSequencer.lowPriorityJobCount();
    }

    /**
     * Launches a DBManager.getAllVscoPhotosWithImages() call with an InitialThumbnailsListener
     * as the callback.
     *
     * @param localBroadcastManager Handed to the callback
     * @param context               Used for the query and handed to the callback
     */
    public void verifyCaches(LocalBroadcastManager localBroadcastManager, Context context) {
        C.i(logTag, "Entering verifyCaches.");

        InitialThumbnailsListener listener = new InitialThumbnailsListener(this, localBroadcastManager, context);
        DBManager.getAllVscoPhotosWithImages(context, listener);
    }

    /**
     * @param vscoPhoto VscoPhoto to check
     * @return true if vscoPhoto.localStatus == VscoPhoto.LocalStatus.INACTIVE && vscoPhoto.syncStatus == 1
     * && vscoPhoto.neededSyncAction != 3
     */
    public boolean isLocalStatusIncorrect(VscoPhoto vscoPhoto) {
        // LocalStatus is compared by ordinal, so reordering its constants changes which stored
        // values match INACTIVE.
        return vscoPhoto.getLocalStatus().intValue() == VscoPhoto.LocalStatus.INACTIVE.ordinal()
                && vscoPhoto.getSyncStatus().intValue() == 1
                && vscoPhoto.getNeededSyncAction().intValue() != 3;
    }

    public static final String NEW_IMAGE_INTENT_TAG = "new_image";
    public static final String FLAG_INTENT_TAG = "flag_image";
    public static final String THUMBNAIL_INTENT_TAG = "new_thumbnail";
    public static final String DELETE_INTENT_TAG = "delete_image";

    public static final String IMAGE_ID_KEY = "image_id";
    public static final String IMAGE_NAME_KEY = "image_name";
    public static final String IMAGE_SIZE_KEY = "image_size";
    public static final String IS_SYNC_KEY = "is_sync";

    /**
     * Size names used in paths and keys; this class checks NAME_ONE_UP_BASE only with
     * CachedSize.OneUp.
     */
    public final static String NAME_NORMAL = "normal";
    public final static String NAME_ONE_UP_BASE = "one_up_base";

    /**
     * Input to writeNewImage: the bytes are written unchanged to file, and the location is used
     * only when location saving is requested.
     */
    public static class ImageData {
        public final byte[] data;
        public final File file;
        public final Location location;

        public ImageData(File file, byte[] data, Location location) {
            this.file = file;
            this.data = data;
            this.location = location;
        }
    }
}
