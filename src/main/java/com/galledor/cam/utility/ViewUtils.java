package com.galledor.cam.utility;

import android.content.Context;
import android.view.View;

public class ViewUtils {

    /**
     * Expand the touch boundary of a view once the given view has been laid out.
     *
     * @param view  The {@link android.view.View} the expansion is posted on
     * @param delegateView  The {@link android.view.View} whose touch area is expanded
     * @param marginDp The margin area around the view
     */
    public static void expandTouchArea(final View view, final View delegateView, final int marginDp) {

        // Posting defers the expansion until view has been laid out, so the sizes it works from
        // are real.
        view.post(new TouchDelegateExpander(delegateView, (int) dpToPx(marginDp, view.getContext()), view));
    }

    /**
     * Manually convert dp to px
     * @param dp    Dp to convert
     * @param res   The {@link android.content.Context}
     * @return  The converted amount, in pixels
     */
    public static float dpToPx(int dp, Context res) {
        // For example, 8 dp at density 2.0 gives 16.0 px. The result is not rounded.
        return dp * res.getResources().getDisplayMetrics().density;
    }

}
