/*
 * Animates an explore image view out of its source thumbnail on the first pre-draw pass, once
 * layout has given the view its image dimensions. It derives a top offset and scale factors from
 * the thumbnail size held in location, and hands them to the shared thumbnail animation.
 */
package com.galledor.cam.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

final class ExploreViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final boolean centerVertically;
    final int centerY;
    final Context context;
    final VscoImageView view;
    final int[] location;
    final View sourceView;
    final int sourceLeft;

    ExploreViewPreDrawListener(VscoImageView viewIn, boolean centerVerticallyIn, int centerYIn,
                               Context contextIn, int[] locationIn, View sourceViewIn, int sourceLeftIn) {
        view = viewIn;
        centerVertically = centerVerticallyIn;
        centerY = centerYIn;
        context = contextIn;
        location = locationIn;
        sourceView = sourceViewIn;
        sourceLeft = sourceLeftIn;
    }

    @Override
    public final boolean onPreDraw() {
        // Unregisters first, so the animation is set up only once and not on every later frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        int relativeTop;

        // Use the given top offset
        if (centerVertically) {
            relativeTop = centerY;
        } else {
            // Center the image vertically on the screen
            relativeTop = (Utility.getScreenHeight(context) - location[1]) / 2;
        }
        // Either way the item top margin dimension is added. For example, a screen height of 1920
        // and a thumbnail height of 600 give (1920 - 600) / 2 = 660 before the margin.
        relativeTop += context.getResources().getDimensionPixelSize(R.dimen.explore_view_item_top_margin);

        // Compensate for the top margin of the image view container.
        relativeTop -= ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;

        int[] dimensions = view.getImageViewDimensions();
        // location holds the thumbnail's width and height, so these scales shrink the image view
        // to thumbnail size; a 540-pixel-wide thumbnail on a 1080-pixel image view gives 0.5.
        float scaleX = location[0] / (float) dimensions[0];
        float scaleY = location[1] / (float) dimensions[1];

        DetailActivityAnimationUtils.animateToThumbnail(view, sourceView, scaleX, scaleY, sourceLeft, relativeTop);

        return true;
    }
}
