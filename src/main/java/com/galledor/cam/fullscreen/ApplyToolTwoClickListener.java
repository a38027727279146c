/*
 * Tap handler that applies a tool. It resets the prospective photo, filters the image again and
 * closes the bottom panel, whether or not filtering is already under way.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyToolTwoClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyToolTwoClickListener implements View.OnClickListener
{
    final EditImageActivityNew activity;

    ApplyToolTwoClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The photo is reset first so that filterImage runs after it.
        activity.resetProspectivePhoto();
        activity.filterImage();

        activity.closeBottomPanel();
    }
}
