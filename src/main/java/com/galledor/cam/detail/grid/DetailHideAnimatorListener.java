/*
 * Finishes hiding the detail once the hover image animation ends: makes the pager visible through
 * the model, switches the hover image off and hides the grid name and description.
 */
package com.galledor.cam.detail.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Called when the hover image animation completes
 *
 */
final class DetailHideAnimatorListener extends AnimatorListenerAdapter
{
    final GridDetailController controller;

    DetailHideAnimatorListener(GridDetailController controller)
    {
        super();
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // setPagerVisibility calls forceUpdate, so GridDetailView shows the pager during this same
        // call.
        controller.model.setPagerVisibility(View.VISIBLE);
        controller.hoverImageController.setHoverImageVisibility(false);
        controller.imageInfoController.hideGridNameAndDescripton();
    }
}
