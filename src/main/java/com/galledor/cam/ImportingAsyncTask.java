/*
 * Imports a list of content Uris into the app's image library on a background thread.
 * doInBackground sizes each Uri, drops those with no readable size, and checks that the copies
 * plus their thumbnails fit in internal storage. For each remaining Uri it copies the bytes into a
 * new library file, converts the file to JPEG when the platform cannot decode it and it is a TIFF,
 * checks the MIME type, saves the dimensions, optionally strips EXIF location and generates
 * thumbnails. The result field collects one outcome across all files and goes to the listener
 * together with the imported IDs on completion or cancellation, while onProgressUpdate reports the
 * 1-based file index against totalFiles.
 */
package com.galledor.cam;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.galledor.logging.C;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.library.ThumbnailGenerator;
import com.galledor.cam.library.ThumbnailGenerator.ThumbnailGenerationException;
import com.galledor.cam.utility.DiskUtilities;
import com.galledor.cam.utility.ExifUtility;
import com.galledor.cam.utility.SettingsProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters are the listener passed to execute, the 1-based index of the file being
 * processed as progress, and the list of imported image IDs as the result, which is null when no
 * size was readable, space ran short or the task was cancelled.
 */
public class ImportingAsyncTask extends AsyncTask<ImportProgressInterface, Integer, List<String>> {

    private static final String TAG = ImportingAsyncTask.class.getSimpleName();

    /**
     * These are outcome codes handed to the listener; ERROR_STORAGE_MULTIPLE differs from
     * ERROR_STORAGE only in that more than one Uri was requested.
     */
    public enum IMPORT_RESULTS {
        SUCCESS,
        ERROR,
        ERROR_WRONG_MIME,
        ERROR_STORAGE,
        ERROR_STORAGE_MULTIPLE
    }

    /**
     * This starts at ERROR, so an early return with no readable files reports ERROR. Once any file
     * reaches SUCCESS, later failures leave it in place, because each failure branch checks before
     * it assigns.
     */
    private IMPORT_RESULTS result = IMPORT_RESULTS.ERROR;
    private Context context;
    private ImportProgressInterface listener;
    private List<Uri> uris;
    /**
     * This is set only after the storage check passes. It is read on the main thread by
     * onProgressUpdate as the denominator.
     */
    private int totalFiles;

    public ImportingAsyncTask(List<Uri> _uris) {
        uris = _uris;
    }

    @Override
    protected List<String> doInBackground(ImportProgressInterface... progress) {
        // Only the first listener is used, so execute must be given at least one. context must be
        // set here, before getFileSizes, which reads it.
        listener = progress[0];
        context = listener.getContext().getApplicationContext();

        List<Long> fileSizes = getFileSizes(uris);

        List<Uri> cleanUris = new ArrayList<>();
        List<Long> cleanFileSizes = new ArrayList<>();
        long totalSizeInBytes = 0;

        // Filter out any files whose size we can't determine
        for (int i = 0; i < uris.size(); i++) {
            // A size of zero or less counts as unknown and the file is skipped. fileSizes is
            // index-aligned with uris, so cleanUris and cleanFileSizes stay aligned with each
            // other.
            if (fileSizes.get(i) > 0) {
                totalSizeInBytes += fileSizes.get(i);
                cleanUris.add(uris.get(i));
                cleanFileSizes.add(fileSizes.get(i));
            }
        }

        if (cleanUris.size() <= 0) {
            // If the number of files we can read is 0, bail out
            C.i(TAG, "CleanUris.size() is less than 1; returning null.");
            return null;
        }

        // The space needed is the raw byte total plus one thumbnail set per kept file. For
        // example, files of 3,000,000 and 1,000,000 bytes with 200,000 bytes of thumbnails per
        // image need 4,400,000 bytes.
        totalSizeInBytes = totalSizeInBytes + (cleanUris.size() * DiskUtilities.getSizeOfThumbnailsForOneImageInBytes(context));
        C.i(TAG, "totalSizeInBytes is " + totalSizeInBytes + " after getSizeOfBytesNeededForThumbnails.");

        // The comparison is strict, so a need exactly equal to the free space also fails with a
        // storage error.
        if (totalSizeInBytes < DiskUtilities.getAvailableInternalMemorySize()) {
            totalFiles = cleanUris.size();

            final List<String> ids = new ArrayList<>(totalFiles);

            C.i(TAG, "Entering main import for-loop.");

            for (int i = 0; i < cleanUris.size(); i++) {
                // Progress is published before the file is processed, so a value of 1 means the
                // first file is underway, and the last value equals totalFiles.
                publishProgress(i + 1);

                Uri curUri = cleanUris.get(i);

                if (curUri != null) {
                    C.i(TAG, "curUri is " + curUri.toString());
                }

                // The size measured earlier is passed as the upper limit for the channel-based
                // copy.
                File curFile = saveExportCopy2(curUri, cleanFileSizes.get(i));

                if (curFile != null) {
                    C.i(TAG, "After saveExportCopy, curFile path is " + curFile.getAbsolutePath());
                }

                if (curFile == null) {
                    C.i(TAG, "After saveExportCopy, curFile is null; continuing.");
                    // Don't override a previous SUCCESS
                    if (result != IMPORT_RESULTS.SUCCESS) {
                        result = IMPORT_RESULTS.ERROR;
                    }
                    continue;
                }

                String mimeType = getMimeType(curFile);
                C.i(TAG, "curFile's MIME Type is " + mimeType);

                // A null MIME type means BitmapFactory could not read the header, and only then is
                // the TIFF check tried. If convertTiffToJpeg hands back the same file, re-reading
                // its MIME type still gives null, and the file falls into the unsupported branch
                // below.
                if (mimeType == null && TiffUtils.isUriTiff(curUri, context)) {
                    curFile = convertTiffToJpeg(curFile);
                    if (curFile == null) {
                        C.i(TAG, "After importTiff, curFile is null; continuing.");
                        // Don't override a previous SUCCESS
                        if (result != IMPORT_RESULTS.SUCCESS) {
                            result = IMPORT_RESULTS.ERROR;
                        }
                        continue;
                    }

                    mimeType = getMimeType(curFile);
                }

                if (mimeType != null && isSupportedMimeType(mimeType)) {
                    boolean success = CamLibrary.saveWidthAndHeightForImage(curFile, context);
                    // If the dimensions cannot be saved, both the copied file and its record are
                    // deleted before moving to the next file.
                    if (!success) {
                        if (result != IMPORT_RESULTS.SUCCESS) {
                            result = IMPORT_RESULTS.ERROR;
                        }
                        CamLibrary.deleteImageFileAndVscoPhoto(curFile, context, null);
                        continue;
                    }

                    // EXIF location stripping is applied only to non-PNG types and only when the
                    // setting asks not to keep location data.
                    if (!SettingsProcessor.shouldSaveLocationDataOnImport(context) && !mimeType.contains("png")) {
                        ExifUtility exifUtility = new ExifUtility(curFile.getAbsolutePath());
                        exifUtility.stripExifLocationDataOnFile(curFile.getAbsolutePath());
                    }

                    String imageID = CamLibrary.getIDFromPath(curFile.getAbsolutePath());
                    C.i(TAG, "Image ID is " + imageID);

                    try {
                        ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(context,
                                imageID);
                        thumbnailGenerator.generateThumbnails();

                        // A single completed file makes the whole run report SUCCESS, even if
                        // later files fail.
                        result = IMPORT_RESULTS.SUCCESS;
                        // The image ID is added only once its thumbnails exist.
                        ids.add(imageID);
                    } catch (ThumbnailGenerationException e) {
                        // Thumbnails could not be created, so remove the copy and any thumbnails.
                        C.exe(TAG, "Thumbnail generation failed in " +
                                "ImportingAsyncTask. Deleting export copy and any thumbnails.", e);
                        // Deleting by ID removes the copied image together with any thumbnails
                        // that were already written.
                        CamLibrary.deletePhoto(imageID, ImageCache.getInstance(context), context, null);
                    }


                    // Cancellation is checked only after a supported file has been processed, so a
                    // run of failed or unsupported files continues to the end. Once the task is
                    // cancelled, AsyncTask calls onCancelled instead of onPostExecute.
                    if (isCancelled()) {
                        C.i(TAG, "Import was cancelled; returning null.");
                        return null;
                    }
                } else {
                    // Don't override a previous SUCCESS
                    if (result != IMPORT_RESULTS.SUCCESS) {
                        // An unreadable header gives ERROR, while a readable but unsupported type
                        // gives ERROR_WRONG_MIME.
                        result = mimeType == null ? IMPORT_RESULTS.ERROR : IMPORT_RESULTS.ERROR_WRONG_MIME;
                    }

                    C.i(TAG, "curFile's MIME Type is either null or unsupported.");

                    C.i(TAG, "About to delete image file and metadata; continuing.");

                    CamLibrary.deleteImageFileAndVscoPhoto(curFile, context, null);
                }
            }

            C.i(TAG, "Reached end of ImportingAsyncTask's doInBackground; returning null.");
            // The list can be empty if every file failed; in that case result tells the listener
            // why.
            return ids;
        } else {
            // This counts the original uris, including those dropped for having no readable size,
            // to decide between the single and multiple storage errors.
            result = uris.size() > 1 ? IMPORT_RESULTS.ERROR_STORAGE_MULTIPLE : IMPORT_RESULTS.ERROR_STORAGE;
            C.i(TAG, "Disk doesn't have enough space for import; returning null.");
            return null;
        }
    }

    /**
     * inJustDecodeBounds decodes only the header, and outMimeType stays null when the format is
     * not recognised.
     */
    private static String getMimeType(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outMimeType;
    }

    /**
     * A type matches when its lowercased form contains any entry of SUPPORTED_MIME_TYPES as a
     * substring, so an exact match is not required.
     */
    private static boolean isSupportedMimeType(String mimeType) {
        boolean isSupportedMimeType = false;
        final String lowercasedMimeType = mimeType.toLowerCase();

        for (String supportedMimeType : CamLibrary.SUPPORTED_MIME_TYPES) {
            if (lowercasedMimeType.contains(supportedMimeType)) {
                isSupportedMimeType = true;
                break;
            }
        }

        return isSupportedMimeType;
    }

    /**
     * This returns one size per Uri in the same order, which the index-aligned filtering in
     * doInBackground relies on.
     */
    private List<Long> getFileSizes(List<Uri> uris) {
        List<Long> sizes = new ArrayList<Long>();

        for (Uri uri : uris) {
            C.i(TAG, "Getting file size for " + uri.getPath());
            long size = DiskUtilities.getFileSize(context, uri);
            sizes.add(size);
        }

        return sizes;
    }

    /**
     * Copies the content at the given Uri into a new image file with its own VscoPhoto.
     */
    private File saveExportCopy2(Uri uri, long estimatedSize) {
        // The destination file and its record are created before any bytes are copied. Every
        // failure after this point deletes both, and the method returns null.
        File file = CamLibrary.createNewImageFile(context);
        String error = CamLibrary.createVscoPhotoForImage(CamLibrary.getIDFromPath(file.getAbsolutePath()), context);

        if (error != null) {
            C.e(TAG, "Failed to create new VscoPhoto for image in saveExportCopy with error: " + error);
            CamLibrary.deleteImageFileAndVscoPhoto(file, context, null);
            return null;
        } else {
            if (file != null) {
                C.i(TAG, "CamLibrary created a new file for image; path is " + file.getAbsolutePath());
            }

            InputStream input = null;
            FileOutputStream fileOutputStream = null;

            try {
                // Get a FileOutputStream for the new image file
                fileOutputStream = new FileOutputStream(file);
                input = context.getContentResolver().openInputStream(uri);

                // File streams are copied in 8000-byte chunks until end of stream, with no limit
                // from estimatedSize. Other streams go through a channel whose transfer stops at
                // estimatedSize bytes or at end of stream.
                if (input instanceof FileInputStream) {
                    C.i(TAG, "Using FileInputStream method in saveExportCopy.");

                    byte[] buf = new byte[8000];
                    int len;

                    while ((len = input.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                    }
                } else {
                    C.i(TAG, "Using channel transfer method in saveExportCopy.");

                    // Get a ReadableByteChannel to be able to rapidly transfer bytes from streams.
                    ReadableByteChannel readableByteChannel = Channels.newChannel(input);

                    // Rapidly transfer bytes from ReadableByteChannel to FileOutputStream.
                    // Use FileChannel.transferFrom instead of FileChannel.transferTo.
                    // Send estimatedSize as maximum amount to transfer from byte channel.

                    fileOutputStream.getChannel().transferFrom(readableByteChannel, 0, estimatedSize);
                }
                // The finally block still closes both streams before the file is returned.
                return file;
            } catch (FileNotFoundException ex) {
                C.exe(TAG, "saveExportCopy() failed with FileNotFoundException.", ex);
                // Delete the image file and its VscoPhoto
                CamLibrary.deleteImageFileAndVscoPhoto(file, context, null);
            } catch (IOException ex) {
                C.exe(TAG, "saveExportCopy() failed with IOException.", ex);
                // Delete the image file and its VscoPhoto
                CamLibrary.deleteImageFileAndVscoPhoto(file, context, null);
            } catch (SecurityException ex) {
                C.exe(TAG, "saveExportCopy() failed with SecurityException.", ex);
                // Delete the image file and its VscoPhoto
                CamLibrary.deleteImageFileAndVscoPhoto(file, context, null);
            } finally {
                // An error while closing is only logged and does not change the returned value.
                try {
                    // Close the streams
                    if (input != null) {
                        input.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException ex) {
                    C.exe(TAG, "saveExportCopy() failed to close a stream.", ex);
                }
            }

            // This is reached only after one of the caught exceptions, once the file and its
            // record have been deleted.
            return null;
        }
    }

    /**
     * Returns a new JPEG file at quality 100 with the TIFF's EXIF copied over. If decoding gives
     * no bitmap, the input file is returned unchanged. Returns null if the VscoPhoto can't be
     * created or the conversion fails.
     */
    private File convertTiffToJpeg(File fileToConvert) {
        File fileToImport;
        Bitmap bitmap = null;
        try {
            // An ApplicationException leaves bitmap null, so the input file is returned unchanged.
            bitmap = TiffUtils.importTiff(fileToConvert.getAbsolutePath());
        } catch (ApplicationException e) {
            C.e(TAG, "Skipping tiff import due to native code loading exception.");
        }

        if (bitmap != null) {
            fileToImport = CamLibrary.createNewImageFile(context);
            String error = CamLibrary.createVscoPhotoForImage(CamLibrary.getIDFromPath(fileToImport.getAbsolutePath()), context);
            if (error != null) {
                C.e(TAG, "Failed to create new VscoPhoto for Tiff with error: " + error);
                CamLibrary.deleteImageFileAndVscoPhoto(fileToImport, context, null);
                return null;
            }

            boolean converted = false;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fileToImport.getAbsolutePath());
                // converted depends only on the compress result. If saveTiffExif throws, converted
                // stays false and the new JPEG is deleted.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                TiffUtils.saveTiffExif(fileToConvert.getAbsolutePath(), fileToImport.getAbsolutePath());
                converted = compressed;
            } catch (Exception e) {
                C.exe(TAG, "Failed to compress tiff bitmap to jpeg", e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        C.exe(TAG, "Failed to close filestream on copying tiff", e);
                    }
                }
            }
            // The original TIFF copy is removed; the new JPEG file replaces it only if conversion succeeded.
            CamLibrary.deleteImageFileAndVscoPhoto(fileToConvert, context, null);
            // When conversion fails, both the TIFF copy and the new file are gone, so the caller
            // receives null and records an error.
            if (!converted) {
                CamLibrary.deleteImageFileAndVscoPhoto(fileToImport, context, null);
                return null;
            }
        } else {
            // Without a bitmap, nothing is created or deleted, and the caller re-reads the MIME
            // type of the same file.
            fileToImport = fileToConvert;
        }
        return fileToImport;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // listener is null until doInBackground has run. progress[0] is the 1-based index
        // published in the import loop.
        if (listener != null) {
            listener.onProgress(progress[0], totalFiles);
        }
    }

    @Override
    protected void onPostExecute(List<String> importedMedia) {
        if (listener != null) {
            // importedMedia is null on every early exit, so the listener relies on result to tell
            // them apart.
            listener.onComplete(importedMedia, result);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            // The listener receives whatever outcome was collected before cancellation.
            listener.onCancelled(result);
        }
    }
}
