/*
 * Tap handler for the older EditImageActivity that switches the bottom area to the tools panel. It
 * makes no other change.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// ApplyClickListener
//--------------------------------------------------------------------------------------------------

final class ApplyClickListener implements View.OnClickListener
{
    /**
     * The older edit screen, not EditImageActivityNew.
     */
    final EditImageActivity activity;

    ApplyClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showToolsPanel();
    }
}
