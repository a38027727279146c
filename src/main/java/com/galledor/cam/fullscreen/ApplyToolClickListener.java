/*
 * Tap handler that confirms a tool edit. It resets the prospective photo, re-filters the image and
 * closes the bottom panel, without checking the filtering flag.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyToolClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyToolClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ApplyToolClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The reset runs before filterImage, so the re-filter happens only after the prospective
        // photo has been reset.
        activity.resetProspectivePhoto();
        activity.filterImage();

        activity.closeBottomPanel();
    }
}
