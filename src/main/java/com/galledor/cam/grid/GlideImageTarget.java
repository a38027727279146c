/*
 * Glide image view target that runs a given Runnable on a scroll view 200 ms after the loaded
 * drawable is set. If the scroll view has no height yet, a LayoutListener takes over and posts the
 * same Runnable once layout has happened.
 */
package com.galledor.cam.grid;

import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

// Referenced classes of package com.galledor.cam.grid:
//            GridEditImageActivity

final class GlideImageTarget extends GlideDrawableImageViewTarget
{
    final Runnable runnable;
    final ScrollView scrollView;
    final GridEditImageActivity activity;

    GlideImageTarget(GridEditImageActivity grideditimageactivity, ImageView imageview, ScrollView scrollview, Runnable runnable1)
    {
        super(imageview);
        activity = grideditimageactivity;
        scrollView = scrollview;
        runnable = runnable1;
    }

    @Override
    protected final void setResource(GlideDrawable glidedrawable)
    {
        // The drawable is put into the image view first, and the Runnable is only scheduled after
        // that.
        super.setResource(glidedrawable);
        // A height of 0 is taken to mean the scroll view has not been laid out yet.
        if (scrollView.getHeight() != 0)
        {
            scrollView.postDelayed(runnable, 200L);
            return;
        } else
        {
            // Not laid out yet: wait for the first layout pass before posting
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
            return;
        }
    }
}
