/*
 * Tap handler for the older edit screen that shows the presets panel. It changes no other state.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// CancelClickListener
//--------------------------------------------------------------------------------------------------

final class CancelClickListener implements View.OnClickListener
{
    /**
     * The older EditImageActivity whose presets panel is shown.
     */
    final EditImageActivity activity;

    CancelClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showPresetsPanel();
    }
}
