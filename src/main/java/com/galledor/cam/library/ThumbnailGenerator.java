/*
 * Builds the cached JPEG thumbnails of one image at several grid sizes and keeps the memory cache
 * and listeners in step. generateThumbnails decodes the original into a screen-wide unedited
 * "one_up_base", then applies the photo's edits to make the "normal" one-up. It scales the two-up
 * and three-up from that saved normal file and the filter preview from the unedited base, and
 * finally marks the photo as having an image. updateThumbnails redoes only the edited one-up and
 * the two smaller sizes, reusing the saved base. Each file goes under the "cache" directory, and
 * each "normal" size is also cached in memory and announced by a local broadcast when a broadcast
 * manager is set.
 */
package com.galledor.cam.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.JpegUtils;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.imaging.ImgUtil;
import com.galledor.cam.imaging.ProcessBitmapAction;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.BitmapUtilities;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.ExifUtility;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.imaging.stack.Edits;

import java.io.File;
import java.io.IOException;

public class ThumbnailGenerator {

    private static final String TAG = ThumbnailGenerator.class.getSimpleName();

    private final Context context;
    private final String imageUUID;
    private final Edits edits;
    private final LocalBroadcastManager broadcastManager;
    /**
     * Sent as the is_sync extra of each broadcast; false unless the five-argument constructor sets
     * it.
     */
    private boolean isSync = false;


    public ThumbnailGenerator(
            Context generateContext,
            String thumbnailImageUUID,
            Edits nativeStack,
            LocalBroadcastManager broadcastManager,
            boolean isSync) {

        super();
        this.context = generateContext;
        this.imageUUID = thumbnailImageUUID;
        this.edits = nativeStack;
        this.broadcastManager = broadcastManager;
        this.isSync = isSync;
    }

    public ThumbnailGenerator(
            Context generateContext,
            String thumbnailUUID) {
        // With no edits and no broadcast manager, this generator sends no broadcasts.
        this(generateContext, thumbnailUUID, null, null);
    }

    public ThumbnailGenerator(
            Context generateContext,
            String thumbnailImageUUID,
            Edits nativeStack,
            LocalBroadcastManager broadcastManager) {
        this(generateContext, thumbnailImageUUID, nativeStack, broadcastManager, false);
    }

    /**
     * Generates thumbnails for various sized grid views.
     */
    public void generateThumbnails()
            throws ThumbnailGenerationException
    {
        // An empty source path is rejected before any decoding or writing starts.
        if (CamLibrary.getImagePath(imageUUID, context).isEmpty()) {
            throw new ThumbnailGenerationException(this,
                    String.format("File was empty for imageUUI %s", imageUUID));
        }

        Bitmap oneUpBitmap = decodeScaledBitmap(CamLibrary.getImagePath(imageUUID, context),
                CachedSize.OneUp);

        // The unedited base is written to disk first, so updateThumbnails can later apply edits
        // again without going back to the original.
        saveBitmapToFile(oneUpBitmap, getThumbnailPath(imageUUID, CachedSize.OneUp, "one_up_base"));
        cacheThumbnail(oneUpBitmap, CachedSize.OneUp, "one_up_base");

        // Throws if the photo has no database record, even though the base has already been saved
        // and cached.
        oneUpBitmap = applyEditsIfNeeded(oneUpBitmap);

        saveOneUpBitmap(oneUpBitmap);

        String cachedThumbnailPath = getThumbnailPath(imageUUID, CachedSize.OneUp, "one_up_base");

        // The smaller sizes read the normal one-up file just written by saveOneUpBitmap, so they
        // show the edits.
        generateSmallerThumbnails();

        // The filter preview is scaled from the unedited base path captured above, so it shows no
        // edits.
        generateThumbnail(cachedThumbnailPath, CachedSize.FilterPreview);

        // Reached only when every step above succeeded; any exception leaves hasImage unchanged.
        VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(context, imageUUID);
        if (vscoPhoto != null) {
            vscoPhoto.setHasImage(true);
            DBManager.saveVscoPhoto(context, vscoPhoto);
        }
    }

    /**
     * Updates thumbnails, applying edits to the one up base if no bitmap is given.
     */
    public void updateThumbnails(Bitmap localOneUpBaseBitmap) {
        // Without a given bitmap, the edited one-up is rebuilt from the saved base. A null result
        // there makes saveOneUpBitmap throw, and the exception is only logged.
        Bitmap oneUpBitmap = localOneUpBaseBitmap == null ?
                applyEditsToOneUpBase() : localOneUpBaseBitmap;

        try {
            saveOneUpBitmap(oneUpBitmap);
            generateSmallerThumbnails();
        } catch (ThumbnailGenerationException e) {
            C.exe(TAG, "Failed to generate thumbnails in updateThumbnails().", e);
        }
    }

    private Bitmap applyEditsToOneUpBase() {
        Bitmap oneUpBitmap = null;

        BitmapFactory.Options bitmapDecodeOptions = new BitmapFactory.Options();
        bitmapDecodeOptions.inMutable = true;

        String oneUpBasePath = getThumbnailPath(imageUUID, CachedSize.OneUp, "one_up_base");
        // BitmapFactory.decodeFile returns null when the base file is missing or can't be decoded.
        Bitmap tempBitmap = BitmapFactory.decodeFile(oneUpBasePath, bitmapDecodeOptions);

        if (tempBitmap == null) {
            C.e(TAG, "Failed to decode one up base in applyEditsToOneUpBase().");
        } else {
            try {
                oneUpBitmap = applyEditsIfNeeded(tempBitmap);
            } catch (ThumbnailGenerationException e) {
                C.exe(TAG, "Failed to generate thumbnails in applyEditsToOneUpBase().", e);
            }
        }

        return oneUpBitmap;
    }

    /**
     * Processes the cached filter preview with the given photo and this generator's edits, and
     * saves it under the given thumbnail type. Unlike the other paths, it doesn't cache the result
     * in memory or send a broadcast.
     */
    public Bitmap generateFilterPreview(VscoPhoto photoToProcess, String thumbnailType)
            throws ThumbnailGenerationException
    {
        Bitmap bitmap =  ImageCache.getInstance(context).decodeImage(imageUUID,
                CachedSize.FilterPreview, "normal");

        Bitmap processed;
        try {
            ProcessBitmapAction action = new ProcessBitmapAction(context, bitmap, photoToProcess);
            action.setIsThumbnail(true);
            action.setSurfaceHolderAndEdits(null, edits);
            processed = action.execute();
        } catch (VscoActionException e) {
            throw new ThumbnailGenerationException(this, "Failed to process the image.", e);
        }

        saveBitmapToFile(processed, getThumbnailPath(imageUUID, CachedSize.FilterPreview, thumbnailType));

        return processed;
    }

    /**
     * Does nothing when no broadcast manager was given.
     */
    private void sendThumbnailBroadcast(CachedSize size, String thumbnailType) {
        if (broadcastManager != null) {
            Intent thumbStatus = new Intent("new_thumbnail");
            thumbStatus.putExtra("image_id", imageUUID);
            // The CachedSize enum is sent as a Serializable extra.
            thumbStatus.putExtra("image_size", size);
            thumbStatus.putExtra("image_name", thumbnailType);
            thumbStatus.putExtra("is_sync", isSync);
            broadcastManager.sendBroadcast(thumbStatus);
        }
    }


    /**
     * A missing photo record is an error even when no edits would be applied.
     */
    private Bitmap applyEditsIfNeeded(Bitmap thumbnail) throws ThumbnailGenerationException {
        VscoPhoto vscoPhoto = DBManager.getVSCOPhotoFromUUID(context, imageUUID);

        if (vscoPhoto == null) {
            throw new ThumbnailGenerationException(this, "VscoPhoto not found when trying to apply edits.");
        }

        // Unedited photos get back the same bitmap object that was passed in.
        if (vscoPhoto.getHasEdits()) {
            thumbnail = applyEdits(thumbnail, vscoPhoto);
        }

        return thumbnail;
    }

    private Bitmap applyEdits(Bitmap bitmapToEdit, VscoPhoto vscoPhoto) throws ThumbnailGenerationException {
        Bitmap edited;
        try {
            edited = new ProcessBitmapAction(context, bitmapToEdit, vscoPhoto).execute();
        } catch (VscoActionException e) {
            throw new ThumbnailGenerationException(this, "Applying edit to thumbnail failed.", e);
        }
        return edited;
    }

    /**
     * Both sizes are decoded again from the saved normal one-up file rather than scaled from a
     * bitmap in memory.
     */
    private void generateSmallerThumbnails() throws ThumbnailGenerationException {
        String oneUpThumbnailPath = getThumbnailPath(imageUUID, CachedSize.OneUp, "normal");

        if (oneUpThumbnailPath.isEmpty()) {
            throw new ThumbnailGenerationException(this, String.format("File was empty for %s", imageUUID));
        }

        generateThumbnail(oneUpThumbnailPath, CachedSize.TwoUp);

        generateThumbnail(oneUpThumbnailPath, CachedSize.ThreeUp);
    }

    /**
     * Per size, the file is written and cached before the broadcast, so listeners hear about a
     * thumbnail only after its file exists.
     */
    private void generateThumbnail(String oneUpThumbnailPath, CachedSize size) throws ThumbnailGenerationException {
        Bitmap resized = decodeScaledBitmap(oneUpThumbnailPath, size);
        saveBitmapToFile(resized, getThumbnailPath(imageUUID, size, "normal"));
        cacheThumbnail(resized, size, "normal");
        sendThumbnailBroadcast(size, "normal");
    }

    /**
     * Missing parent directories are created first; the result of mkdirs isn't checked, so a
     * failure there shows up only when the write fails.
     */
    private void saveBitmapToFile(Bitmap bitmap, String path) throws ThumbnailGenerationException {
        File file = new File(path);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        // An IOException, including one from resolving the canonical path, is rethrown as a
        // ThumbnailGenerationException.
        try {
            JpegUtils.compressBitmap(bitmap, 100, file.getCanonicalPath());
        } catch (IOException e) {
            throw new ThumbnailGenerationException(this,"Error saving thumbnail", e);
        }
    }

    private void cacheThumbnail(Bitmap thumbnail, CachedSize size, String type) {
        ImageCache.getInstance(context).cacheBitmapToMemory(thumbnail, imageUUID, size, type);
    }

    /**
     * A failed edit in updateThumbnails ends up here as a null bitmap.
     */
    private void saveOneUpBitmap(Bitmap oneUpBitmap) throws ThumbnailGenerationException {
        if (oneUpBitmap == null) {
            throw new ThumbnailGenerationException(this, "Failed to save OneUp bitmap because bitmap is null.");
        }

        saveBitmapToFile(oneUpBitmap, getThumbnailPath(imageUUID, CachedSize.OneUp, "normal"));
        cacheThumbnail(oneUpBitmap, CachedSize.OneUp, "normal");
        sendThumbnailBroadcast(CachedSize.OneUp, "normal");
    }

    private Bitmap decodeScaledBitmap(String path, CachedSize size) throws ThumbnailGenerationException {
        // The EXIF orientation decides whether the decode box is swapped and whether the decoded
        // bitmap is rotated afterwards.
        int orientation = ExifUtility.getOrientationFromFilePath(path);

        Pair<Integer, Integer> dimens = getThumbnailDimensions(size);
        int thumbWidth = dimens.first;
        int thumbHeight = dimens.second;

        // Swap thumbnail width/height for rotated images
        if (orientation == 90 || orientation == 270) {
            thumbWidth = dimens.second;
            thumbHeight = dimens.first;
        }

        Bitmap fullBitmap = BitmapUtilities.decodeFile(path, thumbWidth, thumbHeight);
        if (orientation != 0 && fullBitmap != null) {
            fullBitmap = ImgUtil.normalizeOrientation(orientation, fullBitmap);
        }

        if (fullBitmap == null) {
            throw new ThumbnailGenerationException(this,
                    String.format("Failed to create subsampled bitmap for file path: %s", path));
        }

        // Calculate the target dimensions from the subsampled bitmap

        dimens = getThumbnailDimensions(size);
        // The box is read again, unswapped, and checked against the actual decoded size.
        int subsampledWidth = fullBitmap.getWidth();
        int subsampledHeight = fullBitmap.getHeight();
        thumbWidth = dimens.first;
        thumbHeight = dimens.second;

        // Clamp to the subsampled size and keep the aspect ratio of the target dimensions
        if (subsampledWidth > 0 && subsampledHeight > 0) {
            // Clamping stops a small source from being scaled up. Example: a TwoUp box of (540,
            // 540) on a 1080 px screen and a 400x300 decode give 400 and 300, then a width of 300
            // from the landscape rule below, so the result is 300x300.
            thumbWidth = subsampledWidth <= 0 ? dimens.first : Math.min(dimens.first, subsampledWidth);
            thumbHeight = subsampledHeight <= 0 ? dimens.second : Math.min(dimens.second, subsampledHeight);

            // Square boxes come out square at the smaller clamped side. For OneUp, whose box
            // height is 0, the height stays 0 here and is worked out further down.
            if (thumbWidth > 0 && subsampledWidth < subsampledHeight) {
                thumbHeight = thumbWidth * dimens.second / dimens.first;
            } else if (thumbHeight > 0 && subsampledWidth > subsampledHeight) {
                thumbWidth = thumbHeight * dimens.first / dimens.second;
            }
        }

        // Bitmap that will actually be saved
        if (size != CachedSize.Export) {
            // Export skips all cropping and scaling and returns the decoded, rotated bitmap
            // unchanged.
            if (size == CachedSize.FilterPreview) {
                int height = fullBitmap.getHeight();
                int width = fullBitmap.getWidth();
                int xOffset;

                // Crop a horizontally centered square with a side of 0.618 times the height
                int cropDimension = Math.max((int) (0.618F * height), 1);
                // Example: a FilterPreview box of (180, 180) and a 400x300 bitmap give a crop of
                // 185 and an offset of 107, so a 185x185 crop at (107, 0) is scaled to 180x180. A
                // 150x300 bitmap gives an offset of -17, so the fallback below uses a 150x150
                // square at (0, 0).
                xOffset = (width - cropDimension) / 2;

                C.i(TAG, "CachedSize.FilterPreview: height = " + height + ", width = " + width + "dim = " + cropDimension + ", x = " + xOffset);

                // If the bitmap is too narrow for that, use a square of the full width from the left edge
                if (xOffset <= 0) {
                    cropDimension = width; // ensure that we don't crop off the right side
                    xOffset = 0;
                    C.i(TAG, "0 <= 0 -> x = 0, dim = " + width);
                }
                // The fallback runs only when width is at most 0.618 times the height, so a square
                // the size of the width always fits vertically.
                fullBitmap = Bitmap.createBitmap(fullBitmap, xOffset, 0, cropDimension, cropDimension);
            } else if (dimens.first.equals(dimens.second)) {
                // Square sizes take the centered largest square. Example: 800x600 gives a 600x600
                // square at x = 100.
                int width = fullBitmap.getWidth();
                int height = fullBitmap.getHeight();

                int xDiff = height < width ? (width - height) / 2 : 0;
                int yDiff = height < width ? 0 : (height - width) / 2;
                int dimension = height < width ? height : width;
                fullBitmap = Bitmap.createBitmap(fullBitmap, xDiff, yDiff, dimension, dimension);
            } else {
                // The OneUp box keeps the clamped width and takes its height from the bitmap's
                // aspect ratio, at least 1. Example: a 1080 px screen and a 2000x1500 decode give
                // 1080 by 1500*1080/2000 = 810.
                thumbHeight = Math.max(fullBitmap.getHeight() * thumbWidth / fullBitmap.getWidth(), 1);
            }

            // Filtering is turned on for a smoother downscale.
            fullBitmap = Bitmap.createScaledBitmap(fullBitmap, thumbWidth, thumbHeight, true);
        }

        if (fullBitmap == null) {
            throw new ThumbnailGenerationException(this,
                    String.format("Failed to create scaled bitmap for file path: %s", path));
        }

        return fullBitmap;
    }

    /**
     * The file name joins the image id, size.toString() and the type, so each size and type pair
     * of an image has its own file.
     */
    private String getThumbnailPath(String imageUUID, CachedSize size, String thumbnailType) {
        String thumbnailFileName = String.format("%s_%s_%s.jpg", imageUUID, size.toString(), thumbnailType);
        String cacheThumbnailsPath = DirectoryManager.getDirectory("cache", context).getAbsolutePath();
        return new File(cacheThumbnailsPath, thumbnailFileName).getAbsolutePath();
    }

    /**
     * Boxes are fractions of the screen width. On a 1080 px screen, OneUp is (1080, 0), TwoUp 540,
     * FilterPreview 180 and ThreeUp 360. Any other size, such as Export, falls to the ThreeUp box.
     */
    private Pair<Integer, Integer> getThumbnailDimensions(CachedSize size) {
        int screenWidth = Utility.getScreenWidth(context);
        Pair<Integer, Integer> dimens;
        switch (size) {
            case OneUp:
                dimens = new Pair<>(screenWidth, 0);
                break;
            case TwoUp:
                dimens = new Pair<>(screenWidth / 2, screenWidth / 2);
                break;
            case FilterPreview:
                dimens = new Pair<>(screenWidth / 6, screenWidth / 6);
                break;
            case ThreeUp:
            default:
                dimens = new Pair<>(screenWidth / 3, screenWidth / 3);
        }
        return dimens;
    }

    /**
     * Keeps the generator that raised it alongside the message and cause.
     */
    public static class ThumbnailGenerationException extends Exception {

        final ThumbnailGenerator generator;

        public ThumbnailGenerationException(ThumbnailGenerator generator, String detailMessage) {
            super(detailMessage);
            this.generator = generator;
        }

        public ThumbnailGenerationException(ThumbnailGenerator generator, String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
            this.generator = generator;
        }

    }
}
