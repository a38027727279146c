/*
 * Ends the overlay's fade-in by dropping the hardware layer that showCompletely turned on for the
 * animation, and leaves the visibility and the presenter's recycler view as they were set.
 */
package com.galledor.cam.studio.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SavedImagesFilterShowListener extends AnimatorListenerAdapter
{
    final SavedImagesFilterView filterView;

    SavedImagesFilterShowListener(
            SavedImagesFilterView savedImagesFilterView)
    {
        filterView = savedImagesFilterView;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        filterView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
