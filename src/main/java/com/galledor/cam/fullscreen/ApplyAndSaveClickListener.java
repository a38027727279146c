/*
 * Tap handler that resets the prospective photo, hides the GL surface and closes the bottom panel,
 * in that order. It does not hide the crop overlay or re-filter the image.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyAndSaveClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyAndSaveClickListener implements View.OnClickListener
{
    /**
     * The edit screen acted on. It is fixed at construction.
     */
    final EditImageActivityNew activity;

    ApplyAndSaveClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.resetProspectivePhoto();

        activity.hideGlSurface();

        activity.closeBottomPanel();
    }
}
