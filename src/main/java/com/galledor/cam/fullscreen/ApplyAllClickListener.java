/*
 * Tap handler that hides the crop overlay, resets the prospective photo, hides the GL surface and
 * closes the bottom panel. Unlike the apply-tool handlers, it runs no filterImage and checks no
 * filtering flag.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyAllClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyAllClickListener implements View.OnClickListener
{
    /**
     * The edit screen these four calls go to. It is set once.
     */
    final EditImageActivityNew activity;

    ApplyAllClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.hideCropOverlay();

        // The reset comes after the overlay is hidden and before the GL surface is hidden.
        activity.resetProspectivePhoto();

        activity.hideGlSurface();

        activity.closeBottomPanel();
    }
}
