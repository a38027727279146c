package com.galledor.cam.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;

import com.crashlytics.android.Crashlytics;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.effects.EffectDefinition;
import com.galledor.cam.effects.ProcessingState;
import com.galledor.cam.executor.VscoActionException;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.BetterAlphaNumericalComparator;
import com.galledor.cam.utility.BitmapUtilities;
import com.galledor.cam.utility.DirectoryManager;
import com.galledor.cam.utility.ExifUtility;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers for ordering, enabling and exporting effects. Order and disabled lists are kept in
 * settings per type, "filter" for presets and "tool" for toolkit items.
 */
public class ImgUtil
{
    private static final String TAG = ImgUtil.class.getSimpleName();

    /**
     * Registered by addMissingHighlightShadowTools when the in-memory effects lack this key.
     */
    private static final EffectDefinition shadowsTintTool =
        new EffectDefinition("shadows_tint", "SHADOWS TINT", "SHADOWS TINT",
            "2217c3012c661686de96643e6a099f58", 13, 4, "tool", 0);

    /**
     * Differs from shadowsTintTool only in key and names.
     */
    private static final EffectDefinition highlightsTintTool =
        new EffectDefinition("highlights_tint", "HIGHLIGHTS TINT", "HIGHLIGHTS TINT",
            "2217c3012c661686de96643e6a099f58", 13, 4, "tool", 0);

    /**
     * Returns a copy turned by orientation degrees. At 90 or 270 the sides swap, so 4000x3000
     * becomes 3000x4000; any other value keeps the size. When getConfig() returns null, the input
     * comes back unrotated.
     */
    public static Bitmap normalizeOrientation(int orientation, Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int newWidth = width;
        int newHeight = height;

        if (orientation == 90 || orientation == 270)
        {
            newWidth = height;
            newHeight = width;
        }

        Bitmap.Config config = bitmap.getConfig();
        if (config != null)
        {
            Bitmap rotatedBitmap = Bitmap.createBitmap(newWidth, newHeight, config);
            Canvas rotCanvas = new Canvas(rotatedBitmap);

            Matrix matrix = new Matrix();
            // Moves the source centre to the origin so the rotation pivots on it: (-2000, -1500)
            // for 4000x3000.
            matrix.setTranslate(width * -0.5f, height * -0.5f);
            // The next translate recentres on the output size, (1500, 2000) for a 90-degree turn
            // of 4000x3000.
            matrix.postRotate(orientation);

            // look at final bitmap dimensions
            matrix.postTranslate(newWidth * 0.5f, newHeight * 0.5f);
            // FILTER_BITMAP_FLAG requests filtered sampling while the matrix transforms the
            // pixels.
            rotCanvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

            // The source bitmap is not recycled here and stays with the caller.
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    public static EffectDefinition[] getOrderedPresetItems(Context context)
    {
        return getOrderedItemsByType("filter", context);
    }

    /**
     *
     * @param type a string representing the effect types you wish to fetch ("filter" or "tool").
     * @param context the caller's context.
     * @return an EffectDefinition[] of the items having the specified type(s).
     */
    public static EffectDefinition[] getOrderedItemsByType(String type, Context context)
    {
        // Copied into a new list so the removals and appends below work on this list, not the one
        // SettingsProcessor returned.
        ArrayList<String> order = new ArrayList<>(SettingsProcessor.getOrderedXrays(type, context));
        C.i(TAG, "order returned from getOrderedXrays is: " + order.toString());
        // Stale keys are dropped first so they neither affect the alphabetical check nor reach the
        // result.
        order = checkAndRemoveMissingItems(type, order, context);
        C.i(TAG, "order returned from checkAndRemoveMissingItems is: " + order.toString());
        // The check must come before addMissingEffectsToOrder, because appended keys would break
        // the ordering it looks for. Tool orders are never re-sorted.
        boolean sort = false;

        //Presets already in alphabetical order stay sorted after missing ones are added
        if(type.equalsIgnoreCase("filter") && presetsInAlphaOrder(order))
        {
            sort = true;
        }

        order = addMissingEffectsToOrder(type, order, context);
        C.i(TAG, "order returned from addMissingEffectsToOrder is: " + order.toString());

        if(sort)
        {
            C.i(TAG, "About to sort Xray " + type + "s.");
            Collections.sort(order, new BetterAlphaNumericalComparator());
            // addMissingEffectsToOrder already stored the unsorted list, so the sorted one is
            // written over it.
            SettingsProcessor.setOrderedXrays(type, order, context);
        }

        //arraylist is set to the size of the order ArrayList to avoid an unnecessary resizing operation
        ArrayList<EffectDefinition> definitions = new ArrayList<>(order.size());
        // Keys the inventory does not hold are skipped, so the result can be shorter than order.
        for(String item: order)
        {
            if(VscoCamApplication.effects.contains(item))
            {
                C.i(TAG, "Adding " + item + " to return result of getOrderedItemsByType.");
                definitions.add(VscoCamApplication.effects.getDefinition(item));
            }
        }

        // An empty order yields an empty array, not null.
        return definitions.toArray(new EffectDefinition[definitions.size()]);
    }


    /**
     * Check and remove any item that is old and no longer in inventory
     *
     * @param order ArrayList that contains the order we want to sanitize
     * @param context Context needed to store items
     */
    private static ArrayList<String> checkAndRemoveMissingItems(String type, ArrayList<String> order, Context context)
    {
        // Removes null keys and keys missing from the inventory in place. Settings are written
        // only when something was removed, so an unchanged order costs no write.
        Iterator<String> iterator = order.iterator();
        boolean removed = false;
        while(iterator.hasNext())
        {
            String item = iterator.next();
            if(item == null || !VscoCamApplication.effects.contains(item))
            {
                C.i(TAG, "Xray removed: " + item);
                iterator.remove();
                removed = true;
            }
        }

        if(removed)
        {
            C.i(TAG, "Xray removed due to null key or EffectInventory lacking it.");
            C.i(TAG, "Storing order into Settings: " + order.toString());
            SettingsProcessor.setOrderedXrays(type, order, context);
        }

        return order;
    }

    /**
     * True when every neighbouring pair compares <= 0 under BetterAlphaNumericalComparator; equal
     * neighbours count as ordered. Empty and one-element lists are ordered.
     */
    public static boolean presetsInAlphaOrder(List<String> presetsList)
    {
        C.i(TAG, "Checking if presets are in alphabetical order.");
        if(presetsList.size() < 2)
        {
            //if length is less than 2, there is no need to check ordering as any list possible is ordered.
            C.i(TAG, "Presets are in alphabetical order.");
            return true;
        }

        BetterAlphaNumericalComparator comparator = new BetterAlphaNumericalComparator();
        for(int i = 1; i < presetsList.size(); i++)
        {
            if(comparator.compare(presetsList.get(i-1), presetsList.get(i)) > 0)
            {
                //Returns if the ordering is incorrect. This is done to limit number of comparison operations
                C.i(TAG, "Presets are NOT in alphabetical order.");
                return false;
            }
        }
        C.i(TAG, "Presets are in alphabetical order.");
        return true;
    }

    /**
     * Adds effects of the given type that are missing from the order. Returns order with missing effects added in
     *
     * @param order ArrayList<String> containing the original order
     * @param context Context needed to store items
     */
    private static ArrayList<String> addMissingEffectsToOrder(String type, ArrayList<String> order, Context context)
    {
        // Appends every effect whose type matches case-insensitively and whose key is absent,
        // changing order in place. New keys go at the end, after the existing sequence.
        ArrayList<String> missingEffects = new ArrayList<>();
        EffectDefinition effects[];
        effects = VscoCamApplication.effects.getAllDefinitions();
        for(EffectDefinition definition : effects)
        {
            if(definition.type.equalsIgnoreCase(type) && !order.contains(definition.key))
            {
                C.i(TAG, "Missing Xray: " + definition.key + " of type: " + definition.type);
                missingEffects.add(definition.key);
            }
        }

        // add missing items and store this info to settings
        if(!missingEffects.isEmpty())
        {
            C.i(TAG, "About to alphabetically sort " + missingEffects.size() + " Xrays of type: " + type);
            // Only an exact "filter" sorts the new keys among themselves; other types keep
            // inventory order.
            if(type.equals("filter"))
            {
                Collections.sort(missingEffects, new BetterAlphaNumericalComparator());
            }
            for(String item : missingEffects)
            {
                C.i(TAG, "Added " + item + " to Ordered Xrays.");
                order.add(item);
            }
            // Settings are written only when something was appended.
            SettingsProcessor.setOrderedXrays(type, order, context);
            C.i(TAG, "order stored in Settings is: " + order.toString());
        }

        return order;
    }

    /**
     * Returns enabled presets from provided set of presets
     *
     * @param presets  List of presets to pick from
     * @param context  Context needed to get user presets from settings
     * @return  Returns list of enabled presets
     */
    public static EffectDefinition[] getEnabledPresetItems(EffectDefinition[] presets, Context context)
    {
        return getEnabledItems(presets, "filter", context);
    }

    /**
     * Returns list of items that aren't disabled among given items
     *
     * @param items     List of items to pick from
     * @param type      Type of items in the list
     * @param context   Context used to get user presets from Settings
     * @return the items that are not disabled
     */
    private static EffectDefinition[] getEnabledItems(EffectDefinition[] items, String type, Context context)
    {
        // List of enabled effects
        ArrayList<EffectDefinition> enabledItems = new ArrayList<EffectDefinition>();

        // Go through given items and pick only the enabled ones
        for(EffectDefinition definition : items)
        {
            // The disabled list is fetched again for every item. Items keep their input order.
            if(!SettingsProcessor.getDisabledXrays(type, context).contains(definition.key))
            {
                enabledItems.add(definition);
            }
        }

        // Convert to EffectDefinition[] and return result
        return enabledItems.toArray(new EffectDefinition[enabledItems.size()]);
    }

    public static EffectDefinition[] getEnabledToolkitItems(EffectDefinition[] toolkits, Context context)
    {
        return getEnabledItems(toolkits, "tool", context);
    }

    /**
     * Get an array of all Toolkit items in the order dictated by Settings.
     *
     * @param context   Context to use to load Settings and make VscoCamApplication call
     * @return EffectDefinition[] containing all the ordered Toolkit Items
     */
    public static EffectDefinition[] getOrderedToolkitItems(Context context)
    {
        return getOrderedItemsByType("tool", context);
    }

    /**
     * Add the shadows tint and highlights tint Tools to the in-memory effects if they are missing.
     */
    public static void addMissingHighlightShadowTools()
    {
        // Each tool is added only when its key is absent, so repeat calls add nothing further.
        Effects effects = VscoCamApplication.effects;

        if(effects.get(shadowsTintTool.key) == null)
        {
            effects.addTool(shadowsTintTool);
        }

        if(effects.get(highlightsTintTool.key) == null)
        {
            effects.addTool(highlightsTintTool);
        }
    }

    /**
     * Returns false if rotate.def exists but cannot be deleted (straighten is then not added) or
     * if addTool fails. A missing rotate.def still counts as success.
     */
    public static boolean replaceRotateToolWithStraightenTool(Context applicationContext)
    {
        boolean success = true;

        //Delete old rotate tool
        File xraysPath = DirectoryManager.getDirectory("xrays", applicationContext);
        File rotDef = new File(xraysPath.getAbsolutePath(), "rotate.def");
        if(rotDef.exists())
        {
            if(!rotDef.delete())
            {
                C.exe(TAG, "Error deleting the old rotate tool!", new Exception("rotateTool"));
                success = false;
            }
        }

        if(success)
        {
            EffectDefinition defStraighten = new EffectDefinition("straighten", "STRAIGHTEN", "STRAIGHTEN", "", 1, 0, "tool", 0);
            if(!VscoCamApplication.effects.addTool(defStraighten))
            {
                success = false;
            }
        }

        return success;
    }

    public static List<String> getDisabledPresetItemsList(Context context)
    {
        return SettingsProcessor.getDisabledXrays("filter", context);
    }

    public static List<String> getDisabledToolkitItemsList(Context context)
    {
        return SettingsProcessor.getDisabledXrays("tool", context);
    }

    /**
     * Saves the order of the supplied items into Settings for the corresponding type.
     * @param items preset effect items
     * @param context necessary for some settings calls
     */
    public static void storeOrderedItemsByType(final EffectDefinition[] items, Context context)
    {
        // Null or empty input leaves the saved order unchanged. The first item's type selects the
        // settings entry, so all items must share one type.
        if (items == null || items.length == 0)
        {
            return;
        }
        final ArrayList<String> order = new ArrayList<>(items.length);
        for (EffectDefinition item : items)
        {
            order.add(item.key);
        }
        //gets the displayed item's type then stores it
        SettingsProcessor.setOrderedXrays(items[0].type, order, context);
    }

    public static void storeDisabledToolkits(HashMap<String, Boolean> disables, Context context)
    {
        saveDisabledItems("tool", disables, context);
    }

    /**
     * Stores list of disabled items into settings
     * @param type the type of the disabled item
     * @param disables the HashMap containing the effect keys mapped to whether they are disabled
     * @param context the context to get the settings
     */
    private static void saveDisabledItems(String type, HashMap<String,Boolean> disables, Context context)
    {
        // Null or empty map leaves the stored list untouched. Otherwise the whole list for the
        // type is replaced by the keys mapped to true. A null value throws NullPointerException on
        // unboxing.
        if (disables == null || disables.isEmpty())
            return;
        ArrayList<String> disableKeys = new ArrayList<String>();
        for (Map.Entry<String, Boolean> entry : disables.entrySet())
        {
            if (entry.getValue())
            {
                disableKeys.add(entry.getKey());
            }
        }
        SettingsProcessor.setDisabledXrays(type, disableKeys, context);
    }

    /**
     * For storing a full list of disabled presets.
     *
     * @param disables A map of presets. The boolean value associated with the String key represents whether or not the
     *                 preset is disabled. True: disabled; False: enabled.
     */
    public static void storeDisabledPresets(HashMap<String, Boolean> disables, Context context)
    {
        saveDisabledItems("filter", disables, context);
    }

    /**
     * Method that checks if imageId is not null and its large image is cached.
     * @param context
     * @param imageId UUID of image
     * @return whether the image can be edited.
     */
    public static boolean checkCanEdit(Context context, String imageId)
    {
        // A null id is not editable, and the cache is not consulted.
        if (imageId == null)
        {
            return false;
        }

        return ImageCache.getInstance(context).isImageLargeCached(imageId);
    }

    /**
     * Method that exports the image to its associated VscoPhoto which is found via imageId
     * @param fileToWriteTo Where the image will be written to. Callers must ensure that fileToWriteTo is a valid file
     * @param imageId UUID of image
     * @param exifAuthor Author to be written in exif
     * @param exportEffectsToExif Should the export effect information be written to Exif
     * @param maxSize The max dimension the output image should be
     * @param includeLocationExif Should the location exif data be kept
     * @param context
     * @param surfaceHolder
     * @return The state of the export operation
     */
    public static ProcessingState exportImageToStream(File fileToWriteTo, String imageId, String exifAuthor, boolean exportEffectsToExif, int maxSize, boolean includeLocationExif, Context context, SurfaceHolder surfaceHolder)
    {
        C.i(TAG, "Attempting export of Image to stream.  ImageId: " + imageId);
        // Get the Bitmap as a mutable bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable affects only the BitmapFactory decodes below, not decodeAndScaleFile.
        options.inMutable = true;

        String origImagePath = CamLibrary.getImagePath(imageId, context);
        Bitmap bitmap;
        // A maxSize of zero or less means a full-size decode.
        if(maxSize > 0)
        {
            C.i("exportImageToStream", "About to decode and scale bitmap for export.");
            bitmap = BitmapUtilities.decodeAndScaleFile(origImagePath, maxSize);
            if (bitmap == null)
            {
                C.exe(TAG, "decodeAndScaleFile failed!",
                        new Exception("decodeAndScaleFile failed!"));
                // This fallback decodes at full size, so the export can exceed maxSize.
                bitmap = BitmapFactory.decodeFile(origImagePath, options);
            }
        }
        else
        {
            C.i("exportImageToStream", "About to decode bitmap for export.");
            bitmap = BitmapFactory.decodeFile(origImagePath, options);
        }

        //Copy of the VscoPhoto database model for this image
        VscoPhoto vscoPhoto = new VscoPhoto(DBManager.getVSCOPhotoFromUUID(context.getApplicationContext(), imageId));

        //Account for the orientation when exporting
        Utility.accountForExifOrientation(imageId, vscoPhoto, context);

        Crashlytics.log(Log.INFO, "EXPORT", String.format("Export effect information: %s", vscoPhoto.toString()));

        // Get text for exif description
        String description = ExifUtility.getExifDescriptionString(vscoPhoto.getPresetName(), exportEffectsToExif);

        // Get text for exif software entry
        String exifSoftware = ExifUtility.getExifSoftwareString();

        // Add the VSCO description, author, and software to the exif tag of the temp bitmap file
        ExifUtility exif = new ExifUtility(CamLibrary.getImagePath(imageId, context));
        // Tags are read from the source image and written only to fileToWriteTo after a successful
        // save. Rendering rotates by the photo's orientation, so the tag is cleared to keep
        // viewers from turning the output again.
        exif.clearOrientationFromExif();
        exif.appendVSCOStringsToExifData(description, exifAuthor, exifSoftware);
        exif.clearThumbnailFromExif();

        if(!includeLocationExif)
        {
            exif.stripLocationData();
        }

        // Stays Complete unless processing throws, the bitmap ends up null, or the save fails.
        ProcessingState state = ProcessingState.Complete;
        try
        {
            ProcessBitmapAction pba = new ProcessBitmapAction(context, bitmap, vscoPhoto);
            pba.setSurfaceHolder(surfaceHolder);
            bitmap = pba.execute();
        }
        catch (VscoActionException e)
        {
            state = ProcessingState.Error;
            C.i("exportImageToStream", "result.image is null and state is Complete; setting state to error.");
        }

        // Also covers a failed decode, since ProcessBitmapAction returns a null input unchanged.
        if (bitmap == null)
        {
            state = ProcessingState.Error;
            C.i("exportImageToStream", "result.image is null and state is Complete; setting state to error.");
        }

        // EXIF is saved only after the pixels, because it targets the exported file.
        if (bitmap != null)
        {
            //Export the edited image to a file
            boolean saveSuccess = Utility.saveImageToFile(fileToWriteTo, bitmap);
            C.i("exportImageToStream", "Exporting image successful " + saveSuccess);

            // If we successfully exported the bitmap
            if (saveSuccess)
            {
                C.i("exportImageToStream", "About to save EXIF data to file.");

                // Save exif data to file
                exif.saveExifDataToFile(fileToWriteTo.getAbsolutePath());
            }
            else
            {
                C.i("exportImageToStream", "saveSuccess is false; setting ProcessingState to error.");
                state = ProcessingState.Error;
            }
        }
        return state;
    }

}
