/*
 * Scans every image in the external MediaStore, newest DATE_TAKEN first, and groups the usable
 * ones into albums by bucket display name. The returned list starts with a catch-all album named
 * by a string resource that holds every kept photo, followed by one album per bucket in the order
 * its newest photo appears. Photos are content URIs built from their _ID. The Context is held
 * weakly, so a collected Context returns null, and any failure during the scan is rethrown as a
 * VscoActionException after the cursor is closed.
 */
package com.galledor.cam.grid.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galledor.logging.C;
import com.galledor.cam.executor.Action;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.executor.Owner;
import com.galledor.cam.executor.Priority;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.utility.Utility;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.galledor.cam.R;

public class MediaStoreImagesLoaderAction extends Action<List<Album>>
{
    private final static String logTag = MediaStoreImagesLoaderAction.class.getSimpleName();
    private final WeakReference<Context> contextRef;

    public MediaStoreImagesLoaderAction(Context context, Owner owner, Callback<List<Album>> callback)
    {
        super(Priority.HIGH, owner, callback);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public List<Album> execute() throws VscoActionException {
        List<Album> result = null;

        Context context = contextRef.get();
        if (context == null) {
            return result;
        }

        Cursor cursor = null;

        try {
            final String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA};
            final String order = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            final ContentResolver resolver = context.getContentResolver();
            // A null cursor fails on the next line and, like every other exception in this block,
            // surfaces as a VscoActionException.
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, order);

            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);

            int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            List<Uri> allPhotos;
            final String allPhotosCategory = context.getString(R.string.import_picker_default_category);
            // Maps each album name to its URI list, while result keeps the albums in first-seen
            // order; the two are joined by name after the scan.
            Map<String, List<Uri>> localResult = new HashMap<>();
            result = new ArrayList<>();

            allPhotos = new ArrayList<>(cursor.getCount());

            localResult.put(allPhotosCategory, allPhotos);
            // The catch-all album gets the raw row count, taken before any row is skipped below.
            result.add(new Album(allPhotosCategory, cursor.getCount()));
            String tempDirectoryName = Utility.getTempDirectoryName();
            for (int index = 0; index < cursor.getCount(); index++) {
                cursor.moveToPosition(index);

                // extract album
                String imageId = cursor.getString(columnIndex);
                String album = cursor.getString(albumColumn);
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                String filePath = cursor.getString(dataColumn);
                // Skip photos without an album, in the temp directory or whose file is missing
                if (album != null && !tempDirectoryName.equals(album) &&
                    filePath != null && new File(filePath).exists()) {
                    // A new bucket name creates both its list and its Album, so later rows of that
                    // bucket only append.
                    if (!localResult.containsKey(album)) {
                        localResult.put(album, new ArrayList<Uri>());
                        result.add(new Album(album));
                    }

                    // Each kept photo goes into the catch-all list and into its own bucket's list,
                    // keeping newest-first order in both.
                    allPhotos.add(uri);
                    localResult.get(album).add(uri);
                } else {
                    C.e(logTag, "Skipping photo with filePath: " + album);
                }
            }

            // Example: rows A/p1, B/p2, A/p3 and a row with no bucket give [all: p1 p2 p3, A: p1
            // p3, B: p2], with 4 passed as the catch-all count.
            for (Album a : result) {
                a.addPhotos(localResult.get(a.getName()));
            }
        } catch (Exception e) {
            throw new VscoActionException("Error getting images from MediaStore: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
