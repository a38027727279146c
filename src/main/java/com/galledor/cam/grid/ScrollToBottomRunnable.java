/*
 * Runnable that animates the scroll view's scrollY toward its bottom over one second.
 */
package com.galledor.cam.grid;

import android.animation.ObjectAnimator;
import android.widget.ScrollView;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class ScrollToBottomRunnable
        implements Runnable
{

    final GridEditImageActivity activity;
    final ScrollView scrollView;

    ScrollToBottomRunnable(GridEditImageActivity grideditimageactivity, ScrollView scrollview)
    {
        activity = grideditimageactivity;
        scrollView = scrollview;
    }

    @Override
    public final void run()
    {
        // getBottom is the view's bottom edge within its parent, not the content height.
        // ScrollView clamps scrollY to its content range, so the animation stops at the end.
        ObjectAnimator.ofInt(scrollView, "scrollY", new int[] {
            scrollView.getBottom()
        }).setDuration(1000L).start();
    }
}
