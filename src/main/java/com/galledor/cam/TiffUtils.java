/*
 * Imports TIFF images and their EXIF fields through a native library, and tells whether an image
 * URI names a TIFF file. The static initializer tries to load the library once and records the
 * outcome in nativeLoaded. importTiff and saveTiffExif check that flag first and throw
 * ApplicationException instead of calling native code that isn't linked. isUriTiff works on names
 * only and never opens the image data.
 */
package com.galledor.cam;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.galledor.logging.C;

import java.io.File;
import java.io.IOException;

public class TiffUtils {
    /**
     * Written only by the static block; false means loading failed, which the import and EXIF
     * methods turn into an ApplicationException.
     */
    private static boolean nativeLoaded = false;
    private static final String logTag = TiffUtils.class.getSimpleName();

    static {
        try {
            System.loadLibrary("JniBitmapOperations");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            // The link error is swallowed so the class still loads and isUriTiff keeps working
            // without the library.
            nativeLoaded = false;
        }
    }

    private static native Bitmap jniImportTiff(String path);
    private static native Object[] jniGetTiffExif(String path);

    public static Bitmap importTiff(String path) throws ApplicationException {
        if (!nativeLoaded) {
            String errorMessage = "Native library not initialized";
            ApplicationException e = new ApplicationException(errorMessage);
            C.exe(logTag, "Tried to import a TIFF but native code didn't load.", e);
            throw e;
        }

        return jniImportTiff(path);
    }

    /**
     * Copies exif data from a TIFF to the destination file.
     */
    public static void saveTiffExif(String originalTiffPath, String destinationJpegPath) throws ApplicationException {
        if (!nativeLoaded) {
            String errorMessage = "Native library not initialized";
            ApplicationException e = new ApplicationException(errorMessage);
            C.exe(logTag, "Tried to save a TIFF but native code didn't load.", e);
            throw e;
        }

        // The result is read by position: indices 0 to 4 feed F-number, flash, ISO, orientation
        // and date-time, in that order.
        Object[] exifData = jniGetTiffExif(originalTiffPath);

        try {
            ExifInterface exifInterface = new ExifInterface(destinationJpegPath);
            exifInterface.setAttribute(ExifInterface.TAG_F_NUMBER, exifData[0].toString());
            exifInterface.setAttribute(ExifInterface.TAG_FLASH, exifData[1].toString());
            exifInterface.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, exifData[2].toString());
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, exifData[3].toString());
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, exifData[4].toString());
            // Nothing reaches the JPEG until saveAttributes runs; an IOException is logged and not
            // rethrown, so callers see no failure.
            exifInterface.saveAttributes();
        } catch (IOException e) {
            C.exe(logTag, "Failed to save tiff exif data", e);
        }
    }

    public static boolean isUriTiff(Uri imagePathAsUri, Context context) {
        String path = imagePathAsUri.toString();
        if (path == null) {
            return false;
        }

        // For content URIs the name comes from the provider's DISPLAY_NAME column; an empty cursor
        // or any query error leaves the name null, which makes the result false.
        if (path.startsWith("content://")) {
            String name;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(imagePathAsUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                } else {
                    name = null;
                }
            } catch (Exception e) {
                C.exe(logTag, "Could not get file name while checking for TIFF", e);
                name = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            path = name;
        } else if (path.startsWith("file://")) {
            // For file URIs only the last path segment is checked; any other scheme checks the
            // whole URI string.
            File file = new File(path);
            path = file.getName();
        }
        // Case-insensitive match of ".tif" anywhere in the name, so "IMG.TIF" and "scan.tiff" both
        // count.
        if (path != null && path.matches("(?ui).*\\.tif.*")) {
            return true;
        }
        return false;
    }
}
