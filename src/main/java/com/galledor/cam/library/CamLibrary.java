package com.galledor.cam.library;

import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.sync.DatabaseAsyncTask;
import com.galledor.cam.sync.DatabaseStringAsyncTask;
import com.galledor.cam.sync.SyncMedia;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.DiskUtilities;
import com.galledor.cam.utility.OnCompleteListener;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhoto.FlagStatus;
import com.galledor.cam.vscodaogenerator.VscoPhoto.LocalStatus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers that link an image ID to the file "<ID>.jpg" in the images directory and to its
 * vscophoto record through DBManager.
 */
public class CamLibrary {

    static final String LOG_TAG = CamLibrary.class.getSimpleName();

    public static final String MIME_TYPE_PNG = "png";
    /**
     * These are bare file extensions without the dot. PNG is also exposed on its own as
     * MIME_TYPE_PNG.
     */
    public static final String[] SUPPORTED_MIME_TYPES = new String[]{"jpg", "jpeg", MIME_TYPE_PNG, "tiff"};

    /**
     * Returns a directory object pointing to the directory
     * on the file system used by the application for image storage
     *
     * @param context
     * @return {@link java.io.File} - not necessarily writable
     */
    public static File getDirectory(Context context) {
        // The directory name "images" is resolved by DirectoryManager. Nothing here checks that it
        // exists or is writable.
        return DirectoryManager.getDirectory("images", context);
    }

    public static void setCurrentFilter(Context context, String filter) {
        SettingsProcessor.setFilterState(filter, context);
    }

    /**
     * Finds filtered photo ids according to the current filter state.
     *
     * @param context
     * @return the started task, or null if the filter state matches none of the known filters.
     */
    public static DatabaseStringAsyncTask getDisplayedPhotoIds(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        // Stays null unless the filter state is exactly one of "all", "edited", "unedited" or
        // "favorite". The match is case-sensitive.
        DatabaseStringAsyncTask asyncTask = null;

        if (SettingsProcessor.getFilterState(context).equals("all"))
            asyncTask = DBManager.getAllActivePhotoIds(context.getApplicationContext(), listener);
        if (SettingsProcessor.getFilterState(context).equals("edited"))
            asyncTask = DBManager.getAllEditedPhotoIDs(context.getApplicationContext(), listener);
        if (SettingsProcessor.getFilterState(context).equals("unedited"))
            asyncTask = DBManager.getAllUneditedPhotoIDs(context.getApplicationContext(), listener);
        if (SettingsProcessor.getFilterState(context).equals("favorite"))
            asyncTask = DBManager.getAllFlaggedPhotoIds(context.getApplicationContext(), listener);

        return asyncTask;
    }

    /**
     * Creates a list of IDs from a list of VscoPhotos.
     * <p/>
     * Useful for deletion of files, database entries, etc.
     *
     * @param vscoPhotos
     * @return
     */
    public static ArrayList<String> getIDsFromVscoPhotos(List<VscoPhoto> vscoPhotos) {
        // Keeps input order and duplicates. An empty list gives an empty list.
        ArrayList<String> IDs = new ArrayList<String>();
        for (VscoPhoto vscoPhoto : vscoPhotos)
            IDs.add(vscoPhoto.getImageUUID());
        return IDs;
    }

    /**
     * Generates new image file for provided when creating a new photo
     *
     * @param context Context to retrieve configuration parameters
     * @return saved {@link java.io.File} object
     */
    public static File saveNewImageFile(Context context) {
        // Can return null when the file could not be created. See ensureFileCreated.
        return ensureFileCreated(createNewImageFile(context));
    }

    /**
     * Makes sure the image file passed exists on the filesystem after this method returns
     *
     * @param imageFile
     * @return the file, or null if it could not be newly created
     */
    private static File ensureFileCreated(File imageFile) {

        // The two failure paths return different values. A false from createNewFile, for example
        // when the file already exists, gives null. An IOException is logged and also gives
        // null.
        File outputFile = imageFile;
        try {
            if (!imageFile.createNewFile()) {
                C.e(LOG_TAG, "File failed to create: " + imageFile.getAbsolutePath());
                outputFile = null;
            }
        } catch (IOException e) {
            C.exe(LOG_TAG, "Exception while creating a new image file.", e);
            outputFile = null;
        }
        return outputFile;
    }

    /**
     * Builds a new, uniquely named image file path; creates neither the file nor a vscophoto for it.
     *
     * @param context
     * @return
     */
    public static File createNewImageFile(Context context) {
        // A random UUID names the file. It doubles as the image ID, so the file name must be
        // exactly "<ID>.jpg".
        String filename = UUID.randomUUID().toString();

        return new File(getDirectory(context).getAbsolutePath(), filename + ".jpg");

    }

    /**
     * Converts from the full file path on the file system
     * to an imageID used by other components
     *
     * @param filepath full filepath of the file on the filesystem
     * @return imageID based on the filepath
     */
    public static String getIDFromPath(String filepath) {
        // Callers use the result as the image ID. It has to match the name that getFileByID
        // builds, so ID "abc" must map to ".../images/abc.jpg".
        return Utility.getNameWithoutExtension(filepath);
    }

    /**
     * Converts from an imageID to the full filepath on the filesystem
     *
     * @param imageID
     * @param context
     * @return full filepath on the filesystem
     */
    public static String getImagePath(String imageID, Context context) {
        // Returns "" rather than null when the file is missing. The thumbnail jobs test isEmpty()
        // to detect a missing image.
        File file = getFileByID(imageID, context);
        String path;
        if (file.exists())
            path = file.getAbsolutePath();
        else {
            C.e(LOG_TAG, String.format("Nothing found at image path for image id %s, returning empty string", imageID));
            path = "";
        }
        return path;
    }

    /**
     * Converts an imageID to its corresponding file on the filesystem
     *
     * @param imageID
     * @param context
     * @return the file on the filesystem corresponding to the specified ID
     */
    public static File getFileByID(String imageID, Context context) {

        // Always uses ".jpg", whatever extension the source had. The returned File may not exist.
        return new File(getDirectory(context).getAbsolutePath(), imageID + ".jpg");
    }

    /**
     * Given an imageID, retrieves the last modification date of
     * the corresponding file on the filesystem
     *
     * @param imageID
     * @param context
     * @return the last modification date formatted as yyyy-MM-dd hh.mm.ss
     */
    public static String getModifyDate(String imageID, Context context) {
        final File file = getFileByID(imageID, context);
        // File.lastModified() returns 0 for a missing file, so a missing image formats as the 1970
        // epoch in the local time zone.
        final Date lastModified = new Date(file.lastModified());
        // "HH" is the 24-hour clock, so 13:05:09 formats as "13.05.09". The default locale and
        // time zone apply.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        return format.format(lastModified);
    }

    /**
     * Stores the resulting width and height values from reading
     * the image file in the corresponding vscophoto for that file
     * on the filesystem
     *
     * @param file    {@link java.io.File} representing the file on the filesystem
     * @param context
     * @return true on success, false otherwise
     */
    public static boolean saveWidthAndHeightForImage(File file, Context context) {

        // The width comes from dimensions.first and the height from dimensions.second. A null
        // pair, meaning the image was unreadable, makes the method return false without touching
        // the database.
        Pair<Integer, Integer> dimensions = DiskUtilities.getImageDimensions(file);
        boolean err = false;
        if (dimensions == null) {
            C.e(LOG_TAG, "Error reading dimensions from image file: " + file.getAbsolutePath());
            err = true;
        } else {
            final VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(context, getIDFromPath(file.getAbsolutePath()));

            // This path can occur when the file exists but no record was ever created for its ID.
            // The record is left unchanged.
            if (vscoPhoto == null) {
                C.exe(LOG_TAG, "vscoPhoto was null in saveWidthAndHeightForImage. Returning false.", new Exception("Null vscoPhoto in saveWidthAndHeightForImage."));
                return false;
            }

            vscoPhoto.setImageWidth(dimensions.first);
            vscoPhoto.setImageHeight(dimensions.second);

            final String result = DBManager.saveVscoPhoto(context, vscoPhoto);

            // A non-null string from saveVscoPhoto is treated as an error and null as success. The
            // other callers rely on the same convention.
            if (result != null) {
                err = true;
            }
        }
        return !err;
    }

    /**
     * Creates a new vscophoto for the specified image
     *
     * @param imageID  imageID for which to create a new entry
     * @param context
     * @param listener callback for when database operation completes
     */
    public static void createVscoPhotoForImage(String imageID, Context context, DatabaseAsyncTask.OnCompleteListener listener) {
        // Asynchronous variant. It returns nothing, and completion is reported only through the
        // listener.
        createVscoPhotoInternal(imageID, null, context, listener, true);
    }

    /**
     * Creates a new vscophoto for the specified image
     *
     * @param imageID imageID for which to create a new entry
     * @param context
     */
    public static String createVscoPhotoForImage(String imageID, Context context) {
        // Saves synchronously and returns the save result, which is null on success.
        return createVscoPhotoInternal(imageID, null, context, null, false);
    }

    /**
     * Creates a new vscophoto for the specified image from a {@link SyncMedia}
     *
     * @param imageID   imageID for which to create a new entry
     * @param syncMedia syncmedia object from which to replicate values
     * @param context
     */
    public static void createVscoPhotoForSyncMedia(String imageID, SyncMedia syncMedia, Context context) {
        // Saves synchronously but discards the save result.
        createVscoPhotoInternal(imageID, syncMedia, context, null, false);
    }

    /**
     * Internal method to handle creation of a new vscophoto for the specified image
     *
     * @param imageID      imageID for which to create a new entry
     * @param syncMedia    syncmedia object from which to replicate values (if null, creates vscophoto from scratch)
     * @param context
     * @param listener     callback for when database operation completes (used only when asynchronous)
     * @param asynchronous whether to save the vscophoto asynchronously
     * @return result of the synchronous save, or null when saving asynchronously
     */
    private static String createVscoPhotoInternal(String imageID, SyncMedia syncMedia, Context context, DatabaseAsyncTask.OnCompleteListener listener, boolean asynchronous) {

        //Create vscophoto for new image

        VscoPhoto vscoPhoto = generateDefaultVscoPhoto(imageID, syncMedia, context);

        C.i(LOG_TAG, "Creating and saving new VscoPhoto: " + vscoPhoto);

        String err = null;

        // The listener is used only on the asynchronous path. The synchronous save ignores it.
        if (asynchronous) {
            DBManager.saveVscoPhoto(context.getApplicationContext(), vscoPhoto, listener);
        } else {
            err = DBManager.saveVscoPhoto(context.getApplicationContext(), vscoPhoto);
        }

        return err;
    }

    /**
     * Creates a default vscophoto for the specified image.
     * <p/>
     * If a syncMedia object is provided, its fields are retrieved from it.
     *
     * @param imageID
     * @param syncMedia
     * @param context
     */
    public static VscoPhoto generateDefaultVscoPhoto(String imageID, SyncMedia syncMedia, Context context) {
        VscoPhoto vscoPhoto = new VscoPhoto();

        vscoPhoto.initializeNewPhoto();

        // The defaults must be set first. updateFromSyncMedia then overwrites whichever fields it
        // copies.
        setDefaultVscoPhotoValues(vscoPhoto, imageID, 0, 0);

        if (syncMedia != null) {
            vscoPhoto.updateFromSyncMedia(syncMedia);
            // These two are re-applied after the sync copy so its values cannot override them. A
            // synced record starts INACTIVE with no local image.
            vscoPhoto.setHasImage(false);
            vscoPhoto.setLocalStatus(VscoPhoto.LocalStatus.INACTIVE.ordinal());
        }

        return vscoPhoto;
    }

    /**
     * Initializes the fields of a {@link VscoPhoto} object
     *
     * @param vscoPhoto   VscoPhoto to initialized
     * @param imageUUID   imageUUID of the photo
     * @param imageWidth  image width in pixels
     * @param imageHeight image height in pixels
     */
    public static void setDefaultVscoPhotoValues(VscoPhoto vscoPhoto, String imageUUID, int imageWidth, int imageHeight) {
        // One timestamp for both dates, so a new photo's creation and edit dates are equal.
        long now = System.currentTimeMillis();

        vscoPhoto.setImageUUID(imageUUID);
        // Stores the enum ordinal, so reordering VscoPhoto.LocalStatus would change what stored
        // values mean. The flag field uses value() instead.
        vscoPhoto.setLocalStatus(VscoPhoto.LocalStatus.ACTIVE.ordinal());
        vscoPhoto.setCreationDate(now);
        vscoPhoto.setEditDate(now);
        vscoPhoto.setHasEdits(false);
        vscoPhoto.setHasImage(false);
        vscoPhoto.setIsFlagged(VscoPhoto.FlagStatus.NONE.value());
        // New records get 0x0 until saveWidthAndHeightForImage reads the real size.
        vscoPhoto.setImageWidth(imageWidth);
        vscoPhoto.setImageHeight(imageHeight);
        vscoPhoto.setSourceDevice(Utility.getDeviceModel());

        //Sync
        vscoPhoto.setSyncStatus(0);
        vscoPhoto.setNeededSyncAction(0);
    }

    /**
     * Flags a single image's vscophoto in the database
     *
     * @param vscoPhotoID vscophotoID corresponding to the vscophoto to flag
     * @param context     context to retrieve the database
     * @param onComplete  callback event overriding what occurs after completion
     */
    public static void flagImage(String vscoPhotoID, Context context, OnCompleteListener onComplete) {
        // A single-element list, so one photo follows the same path as a batch.
        ArrayList<String> vscoPhotoIDs = new ArrayList<String>();
        vscoPhotoIDs.add(vscoPhotoID);
        flagImages(vscoPhotoIDs, context, onComplete);
    }

    /**
     * Flags one or more images' vscophoto in the database
     *
     * @param vscoPhotoIDs vscophotoIDs corresponding to the vscophotos to flag
     * @param context      context to retrieve the database
     * @param onComplete   callback event overriding what occurs after completion
     */
    public static void flagImages(List<String> vscoPhotoIDs, Context context, OnCompleteListener onComplete) {
        // The photos are loaded asynchronously. Flagging and onComplete are handled by
        // FlaggedPhotosListener once the lookup finishes.
        DBManager.getVscoPhotosFromUUIDs(context, vscoPhotoIDs, new FlaggedPhotosListener(context, onComplete));
    }

    /**
     * Deletes one or more images and their corresponding vscophotos on the filesystem, and their thumbnails from cache
     *
     * @param imageIDs                identifiers corresponding to the files on the filesystem
     * @param imageCache              cache from which to remove the corresponding thumbnails
     * @param context                 context to retrieve filesystem and database information
     * @param onDatabaseTaskCompleted callback event for when deletion is complete
     */
    private static void deleteImagesAndPhotos(List<String> imageIDs, ImageCache imageCache, Context context, DatabaseAsyncTask.OnCompleteListener onDatabaseTaskCompleted) {

        // The files are deleted and the database deletion is started first. The cache is then
        // cleared right away without waiting for onDatabaseTaskCompleted.
        deleteImageFilesAndVscoPhotos(imageIDs, context, onDatabaseTaskCompleted);

        // Remove all images and thumbnails from cache
        for (String imageid : imageIDs) {
            C.i(LOG_TAG, "Deleting thumbnails for image: " + imageid);
            imageCache.deleteCachedImages(imageid);
        }

    }

    /**
     * Deletes a single image and it's corresponding vscophoto on the filesystem, and its thumbnail from cache
     *
     * @param imageID                 identifier corresponding to the file on the filesystem
     * @param imageCache              cache from which to remove the corresponding thumbnails
     * @param context                 context to retrieve filesystem and database information
     * @param onDatabaseTaskCompleted callback event for when deletion is complete
     */
    public static void deletePhoto(String imageID, ImageCache imageCache, Context context, DatabaseAsyncTask.OnCompleteListener onDatabaseTaskCompleted) {

        List<String> imageIDs = new ArrayList<String>();
        imageIDs.add(imageID);
        deleteImagesAndPhotos(imageIDs, imageCache, context, onDatabaseTaskCompleted);

    }

    /**
     * Deletes one or more images and their corresponding vscophotos on the filesystem, and their thumbnails from cache
     *
     * @param vscoPhotos              vscophotos corresponding to the files on the filesystem
     * @param imageCache              cache from which to remove the corresponding thumbnails
     * @param context                 context to retrieve filesystem and database information
     * @param onDatabaseTaskCompleted callback event for when deletion is complete
     */
    public static void deletePhotosByVscoPhotos(List<VscoPhoto> vscoPhotos, ImageCache imageCache, Context context, DatabaseAsyncTask.OnCompleteListener onDatabaseTaskCompleted) {
        List<String> imageIDs = new ArrayList<String>();

        for (VscoPhoto photo : vscoPhotos) {
            imageIDs.add(photo.getImageUUID());
        }

        deleteImagesAndPhotos(imageIDs, imageCache, context, onDatabaseTaskCompleted);
    }

    /**
     * Deletes one or more image files on the filesystem and their corresponding vscophotos in the database
     *
     * @param imageIDs                identifiers corresponding to the files on the filesystem
     * @param context                 context to retrieve the filesystem and database
     * @param onDatabaseTaskCompleted callback event for when deleting vscophotos in the database is complete
     */
    public static void deleteImageFilesAndVscoPhotos(List<String> imageIDs, Context context, DatabaseAsyncTask.OnCompleteListener onDatabaseTaskCompleted) {

        // Remove files.
        for (String imageid : imageIDs) {
            final File imageFile = getFileByID(imageid, context);
            C.i(LOG_TAG, "Deleting image file: " + imageFile.getAbsolutePath());
            // delete() also returns false for a file that does not exist. A failure is only
            // logged, and the loop continues.
            boolean result = imageFile.delete();
            if (!result) {
                C.e(LOG_TAG, "File failed to delete: " + imageFile.getAbsolutePath());
            }
        }
        // Every ID is passed on, including those whose file could not be deleted, so those records
        // are removed anyway.
        DBManager.deletePhotosByUUIDs(context.getApplicationContext(), imageIDs, onDatabaseTaskCompleted);
    }

    /**
     * Deletes a single image file on the filesystem and its corresponding vscophoto in the database
     * <p/>
     * Note: this function is a convenience wrapper for CamLibrary::deleteImageFilesAndVscoPhotos()
     *
     * @param imageFile               {@link java.io.File} representing which file on the filesystem to delete
     * @param context                 context to retrieve the filesystem and database
     * @param onDatabaseTaskCompleted callback event for when deleting vscophotos in the database is complete
     */
    public static void deleteImageFileAndVscoPhoto(File imageFile, Context context, DatabaseAsyncTask.OnCompleteListener onDatabaseTaskCompleted) {
        List<String> imageIDs = new ArrayList<String>();
        // Only the ID is kept. The file actually deleted is rebuilt by getFileByID, so imageFile
        // is deleted only if it is "<ID>.jpg" in the images directory.
        imageIDs.add(CamLibrary.getIDFromPath(imageFile.getAbsolutePath()));
        deleteImageFilesAndVscoPhotos(imageIDs, context, onDatabaseTaskCompleted);
    }
}
