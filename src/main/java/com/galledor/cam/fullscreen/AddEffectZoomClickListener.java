/*
 * Tap handler that finishes an edit on the newer edit screen. If the screen is not filtering, it
 * hides the crop overlay, commits the effect, re-filters the image, closes the bottom panel and
 * turns zooming back on for the preview.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// AddEffectZoomClickListener
//--------------------------------------------------------------------------------------------------

final class AddEffectZoomClickListener implements View.OnClickListener
{
    /**
     * The edit screen whose preview and panels this handler drives.
     */
    final EditImageActivityNew activity;

    AddEffectZoomClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (!activity.filtering)
        {
            // The overlay is hidden before the effect is committed and the image re-filtered.
            // Preview zooming is re-enabled only as the last step.
            activity.hideCropOverlay();
            activity.addCurrentEffect();
            activity.filterImage();
            activity.closeBottomPanel();
            activity.previewImage.setZoomingEnabled(true);
        }
    }
}
