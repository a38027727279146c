/*
 * Finishes the overlay's fade-out: it drops the hardware layer that hide turned on, sets the view
 * GONE so onBack stops handling back presses, and takes the recycler view back from the presenter.
 */
package com.galledor.cam.studio.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SavedImagesFilterHideListener extends AnimatorListenerAdapter
{
    final SavedImagesFilterView filterView;

    SavedImagesFilterHideListener(SavedImagesFilterView savedImagesFilterView)
    {
        filterView = savedImagesFilterView;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        filterView.setLayerType(View.LAYER_TYPE_NONE, null);
        filterView.setVisibility(View.GONE);
        filterView.presenter.setSavedImagesRecyclerView(null);
    }
}
