package com.galledor.cam.studio;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.library.ImageCache;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.SettingsProcessor;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.Random;

import com.galledor.cam.R;

/*
 * Utility methods for the StudioView and subviews
 */
public class StudioViewUtils
{
    private static final String logTag = StudioViewUtils.class.getSimpleName();
    private static final Random random = new Random();

    //Some dummy dimensions for placeholders.
    private static final int[][] placeholderDimensions = new int[][]{{400, 300}, {500, 500}, {300, 400}};

    //These are initialized below
    private static int screenWidth = -1;
    /**
     * -1 means not yet initialised. Callers test only landscapeMaxHeightThreeColumn, so
     * initDimensions must set every field in one pass.
     */
    private static int sidePadding = -1;
    private static int maxWidthThreeColumn = -1;
    private static int landscapeMaxHeightThreeColumn = -1;
    private static int portraitMaxHeightThreeColumn = -1;

    private static int maxWidthTwoColumn = -1;
    private static int landscapeMaxHeightTwoColumn = -1;
    private static int portraitMaxHeightTwoColumn = -1;

    /**
     * Width is always set to the column width, even for smaller photos, and height scales with it.
     * The three-column limits apply when the grid state is 3, otherwise the two-column ones.
     */
    private static int[] fitStudioDimensions(int[] dimens, Context context)
    {
        boolean isThreeColumn = (SettingsProcessor.getImageGridState(context) == 3);
        int maxWidth;
        int portraitMaxHeight;
        int landscapeMaxHeight;
        if (isThreeColumn) {
            maxWidth = maxWidthThreeColumn;
            portraitMaxHeight = portraitMaxHeightThreeColumn;
            landscapeMaxHeight = landscapeMaxHeightThreeColumn;
        } else {
            maxWidth = maxWidthTwoColumn;
            portraitMaxHeight = portraitMaxHeightTwoColumn;
            landscapeMaxHeight = landscapeMaxHeightTwoColumn;
        }

        // Example: maxWidth 300 and a 4000x3000 photo give ratio 0.075 and a height of 225.
        float ratio = (float) maxWidth / (float) dimens[0];
        int[] proportionalDimens = new int[2];
        proportionalDimens[0] = maxWidth;
        proportionalDimens[1] = (int) (ratio * dimens[1]);

        int aspectRatio;
        try {
            // Integer division sorts shapes: width below height gives 0 (portrait, capped), a
            // ratio from 1 up to under 2 gives 1 (no cap), and 2 or more is landscape (capped). A
            // height of 0 throws and is treated as portrait.
            aspectRatio = dimens[0] / dimens[1];
        }
        catch(ArithmeticException e){
            C.exe(logTag, "Studio photo with width " + dimens[0] + " and height " + dimens[1], e);
            aspectRatio = 0;
        }
        switch (aspectRatio) {
            //Portrait orientation
            case 0:
                if (portraitMaxHeight < proportionalDimens[1]) {
                    proportionalDimens[1] = portraitMaxHeight;
                }
                break;
            //Roughly square orientation
            case 1:
                break;
            //Landscape orientation
            default:
                if (landscapeMaxHeight < proportionalDimens[1]) {
                    proportionalDimens[1] = landscapeMaxHeight;
                }
        }

        return proportionalDimens;
    }

    //Since this is only used for import, we don't need to worry about screen width.
    private static int[] fitImportDimensions(int[] dimens)
    {
        // Import always uses the three-column limits, whatever the grid setting.
        float ratio = (float) StudioViewUtils.maxWidthThreeColumn / (float) dimens[0];
        int[] proportionalDimens = new int[2];
        proportionalDimens[0] = StudioViewUtils.maxWidthThreeColumn;
        proportionalDimens[1] = (int) (ratio * dimens[1]);

        int aspectRatio;
        try {
            aspectRatio = dimens[0] / dimens[1];
        }
        catch(ArithmeticException e){
            C.exe(logTag, "Import photo with width " + dimens[0] + " and height " + dimens[1], e);
            aspectRatio = 0;
        }
        switch (aspectRatio) {
            //Portrait orientation
            case 0:
                if (StudioViewUtils.portraitMaxHeightThreeColumn < proportionalDimens[1]) {
                    proportionalDimens[1] = StudioViewUtils.portraitMaxHeightThreeColumn;
                }
                break;
            //Roughly square orientation
            case 1:
                break;
            //Landscape orientation
            default:
                if (StudioViewUtils.landscapeMaxHeightThreeColumn < proportionalDimens[1]) {
                    proportionalDimens[1] = StudioViewUtils.landscapeMaxHeightThreeColumn;
                }
        }

        return proportionalDimens;
    }

    /**
     * Scale photo's dimensions to fit in view area
     * @param targetPhoto   The photo we are viewing
     * @param context       The application's context
     * @return              The [width, height] of the view area
     */
    public static int[] findPhotoViewDimensions(VscoPhoto targetPhoto, Context context)
    {
        // Dimensions load lazily on the first call and are reused afterwards.
        if (landscapeMaxHeightThreeColumn == -1) {
            initDimensions(context);
        }

        ImageCache cache = ImageCache.getInstance(context);
        final int[] dimens = cache.getCacheOneUpDimens(targetPhoto.getImageUUID());
        return fitStudioDimensions(dimens, context);
    }

    /**
     * Generates random dimension array used by placeholders in studio grid.
     * @param context Any context, preferably current activity. Used to fetch dimensions from resources.
     * @return A randomly chosen placeholder [width, height], scaled to fit the grid.
     */
    public static int[] generatePlaceholderDimensions(Context context)
    {
        if (landscapeMaxHeightThreeColumn == -1) {
            initDimensions(context);
        }

        // Picks one of the three placeholder shapes with equal chance.
        return fitStudioDimensions(placeholderDimensions[random.nextInt(placeholderDimensions.length)], context);
    }

    public static int[] findSavedPhotoViewDimensions(FeedModel model, Context context)
    {
        if (landscapeMaxHeightThreeColumn == -1) {
            initDimensions(context);
        }

        int[] dimens = new int[2];
        dimens[0] = model.getWidth();
        dimens[1] = model.getHeight();
        return fitStudioDimensions(dimens, context);
    }

    /**
     *  Scale imported photo's dimensions to fit in view area, using the three column limits.
     *  See {@link #fitImportDimensions}.
     *
     * @param width width of the imported photo
     * @param height height of the imported photo
     * @param context used to initialize the dimensions from resources
     * @return The [width, height] of the view area
     */
    public static int[] findImportPhotoViewDimensions(int width, int height, Context context)
    {
        if (landscapeMaxHeightThreeColumn == -1) {
            initDimensions(context);
        }

        int[] dimens = new int[2];
        dimens[0] = width;
        dimens[1] = height;
        return fitImportDimensions(dimens);
    }

    private static void initDimensions(Context context)
    {
        // The screen width is read once here; later calls reuse the values computed from it.
        screenWidth = Utility.getScreenWidth(context);
        sidePadding = context.getResources().getDimensionPixelSize(
                R.dimen.explore_view_side_padding);

        //Three column initializers
        landscapeMaxHeightThreeColumn = context.getResources().getDimensionPixelSize(
                R.dimen.studio_photo_landscape_max_height_three_column);
        portraitMaxHeightThreeColumn = context.getResources().getDimensionPixelSize(
                R.dimen.studio_photo_portrait_max_height_three_column);
        maxWidthThreeColumn = context.getResources().getDimensionPixelSize(
                R.dimen.studio_photo_max_width_three_column);

        //Two column initializers
        landscapeMaxHeightTwoColumn = context.getResources().getDimensionPixelSize(
                R.dimen.studio_photo_landscape_max_height_two_column);
        portraitMaxHeightTwoColumn = context.getResources().getDimensionPixelSize(
                R.dimen.studio_photo_portrait_max_height_two_column);
        // Two-column width is 42.3% of the screen: 1080 px gives 456.
        maxWidthTwoColumn = (int)(screenWidth * .423f);

        // Shrinks the three-column width so four paddings and three photos fit, and scales both
        // height caps by the same ratio. With a 1080 screen, padding 20 and width 400, 80 + 1200 >
        // 1080, so the width becomes (1080 - 80) / 3 = 333 and the ratio is 0.8325.
        if ((4 * sidePadding) + (3 * maxWidthThreeColumn) > screenWidth) {
            int newScreenWidth = (screenWidth - (4 * sidePadding)) / 3;
            float ratio = (float)newScreenWidth / (float)maxWidthThreeColumn;

            // Compound assignment multiplies as float and truncates back to int.
            portraitMaxHeightThreeColumn *= ratio;
            landscapeMaxHeightThreeColumn *= ratio;
            maxWidthThreeColumn = newScreenWidth;
        }

        // Same fit for two columns, with three paddings. With 1080, padding 20 and width 456, 60 +
        // 912 = 972 fits, so nothing changes.
        if ((screenWidth) < (3 * sidePadding) + (2 * maxWidthTwoColumn)) {
            int newScreenWidth = (screenWidth - (3 * sidePadding)) / 2;
            float ratio = (float) newScreenWidth / (float) maxWidthTwoColumn;

            portraitMaxHeightTwoColumn *= ratio;
            landscapeMaxHeightTwoColumn *= ratio;
            maxWidthTwoColumn = newScreenWidth;
        }
    }

}
