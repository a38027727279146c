/*
 * Computes on-screen size and horizontal placement for explore feed images, and positions pin
 * overlays against a cover image. getExploreImageDimensions fills four static fields from
 * resources on its first call and reuses them afterwards. getExploreImageLeftOffset calls it
 * first, so those fields are set before it reads screenWidth and sidePadding. isViewLeftAlligned
 * gives each URL a fixed side, and positionOverlay only rewrites RelativeLayout rules.
 */
package com.galledor.cam.explore;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class ExploreViewUtils {

    /**
     * All four start at -1, meaning not yet read; only maxImageHeight is tested as the flag, so
     * all four must be set together.
     */
    private static int screenWidth = -1;
    private static int landscapeImageWidth = -1;
    private static int maxImageHeight = -1;
    private static int sidePadding = -1;

    /**
     * Parity of the URL's hash, with even meaning left, so an item keeps its side on every rebind.
     * Integer.MIN_VALUE stays negative under Math.abs but is even, so it still maps to left.
     */
    public static boolean isViewLeftAlligned(String url) {
        return (Math.abs(url.hashCode()) % 2 == 0);
    }

    /**
     * Returns {width, height} in pixels; the cached sizes come from the first context passed and
     * serve every later call.
     */
    public static int[] getExploreImageDimensions(FeedModel feedModel, Context context) {
        if (maxImageHeight == -1) {
            maxImageHeight = context.getResources().getDimensionPixelSize(R.dimen.explore_item_max_height_dimen);
            screenWidth = Utility.getScreenWidth(context);
            sidePadding = context.getResources().getDimensionPixelSize(R.dimen.explore_view_side_padding);
            // Landscape and square images take 77% of screen width, e.g. a 1080 px screen gives
            // 831 (831.6 truncated).
            landscapeImageWidth = (int) (0.77f * screenWidth);
        }

        int[] widthHeightContainer = new int[2];

        // Float division keeps fractions, e.g. 500/1000 is 0.5 rather than 0. A zero width gives
        // Infinity or NaN, and the int casts below then yield height 0.
        float aspectRatio = (float) feedModel.getHeight() / (float) feedModel.getWidth();
        if (feedModel.getHeight() <= feedModel.getWidth()) {
            widthHeightContainer[0] = landscapeImageWidth;
        } else {
            // Portrait width is chosen so the height comes out at the maximum, e.g. max 900 with
            // an 800x1200 image (ratio 1.5) gives 600 by 900.
            widthHeightContainer[0] = (int) (maxImageHeight / aspectRatio); //width for portrait images
        }

        widthHeightContainer[1] = (int) (widthHeightContainer[0] * aspectRatio);
        return widthHeightContainer;
    }


    private ExploreViewUtils() {
        throw new AssertionError("Suppress default constructor for noninstantiability");
    }

    /**
     * Collections are centred, e.g. (1080 - 831) / 2 = 124; other items sit sidePadding from the
     * left or right edge by URL hash parity.
     */
    public static int getExploreImageLeftOffset(FeedModel feedModel, Context context) {
        int[] widthHeightContainer = getExploreImageDimensions(feedModel, context);

        if (feedModel.getItemType() == FeedModel.VscoItemModelType.COLLECTION) {
            return (screenWidth - widthHeightContainer[0]) / 2;
        } else if (ExploreViewUtils.isViewLeftAlligned(feedModel.getResponsiveUrl())) {
            return sidePadding;
        } else {
            return screenWidth - sidePadding - widthHeightContainer[0];
        }
    }

    public static void positionOverlay(String position, View pinOverlay, View coverImage) {
        // Position overlay
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pinOverlay.getLayoutParams();
        // Passing 0 removes a rule; recycled views keep their previous rules, which would
        // otherwise combine with the new ones.
        params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_LEFT, 0);
        params.addRule(RelativeLayout.ALIGN_TOP, 0);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);

        int anchorId = coverImage.getId();
        // Stays -1 for any unlisted string: no rule is added and RelativeLayout places the overlay
        // at its parent's top-left.
        int alignment = -1;
        switch (position) {
            case "TopLeft":
                alignment = 0;
                break;
            case "Top":
                alignment = 1;
                break;
            case "TopRight":
                alignment = 2;
                break;
            case "Left":
                alignment = 3;
                break;
            case "Center":
                alignment = 4;
                break;
            case "Right":
                alignment = 5;
                break;
            case "BottomLeft":
                alignment = 6;
                break;
            case "Bottom":
                alignment = 7;
                break;
            case "BottomRight":
                alignment = 8;
                break;
        }

        // Edges align to the cover image by id; centring uses -1 (RelativeLayout.TRUE) and is
        // relative to the parent.
        switch (alignment) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                break;
            case 1:
                params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                break;
            case 3:
                params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                break;
            case 4:
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                break;
            case 5:
                params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                break;
            case 6:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                break;
            case 7:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                break;
            case 8:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                break;
        }

        pinOverlay.setLayoutParams(params);
    }
}
