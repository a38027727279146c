/*
 * Tap handler that ends a zoom edit without committing it. It hides the crop overlay, resets the
 * prospective photo, re-filters the image, closes the bottom panel and turns preview zooming back
 * on.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ResetZoomClickListener
//--------------------------------------------------------------------------------------------------

final class ResetZoomClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ResetZoomClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.hideCropOverlay();
        // The reset runs before filterImage, so the preview is re-filtered from the reset photo.
        activity.resetProspectivePhoto();
        activity.filterImage();
        activity.closeBottomPanel();
        activity.previewImage.setZoomingEnabled(true);
    }
}
