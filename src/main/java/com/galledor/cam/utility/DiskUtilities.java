package com.galledor.cam.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.util.Pair;

import java.io.File;
import java.util.Locale;

/**
 * Sizes on disk: free space, folder and file sizes, image dimensions.
 */
public class DiskUtilities {
    private static final float BYTES_PER_MEGABYTE = 1024f * 1024f;

    private DiskUtilities() {
    }

    public static float folderSizeMegabytes(File folder) {
        return folderSizeBytes(folder) / BYTES_PER_MEGABYTE;
    }

    private static long folderSizeBytes(File folder) {
        long size = 0;
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? folderSizeBytes(file) : file.length();
            }
        }
        return size;
    }

    public static float megabytesAvailable(File file) {
        StatFs stat = new StatFs(file.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / BYTES_PER_MEGABYTE;
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * @return the free bytes of external storage, or -1 when it is not mounted
     */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * For example 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /**
     * @return the size in bytes of the content or file at uri, or 0 when it cannot be read
     */
    public static long getFileSize(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * @return (width, height) read from the file's header, or null when it is not a readable image
     */
    public static Pair<Integer, Integer> getImageDimensions(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /**
     * An estimate of the bytes one image's thumbnails take: a screen-wide square at 3 bytes a
     * pixel, plus a third of that for the smaller sizes.
     */
    public static long getSizeOfThumbnailsForOneImageInBytes(Context context) {
        long width = Utility.getScreenWidth(context);
        long oneUp = width * width * 3;
        return oneUp + oneUp / 3;
    }
}
