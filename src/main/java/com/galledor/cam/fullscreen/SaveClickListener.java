/*
 * Tap handler that forwards a save tap to saveOptionClicked. It does so only when the newer edit
 * screen is not filtering.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// SaveClickListener
//--------------------------------------------------------------------------------------------------

final class SaveClickListener implements View.OnClickListener
{
    /**
     * The edit screen that performs the save.
     */
    final EditImageActivityNew activity;

    SaveClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // A save tap during filtering is ignored without any message.
        if (!activity.filtering)
        {
            activity.saveOptionClicked();
        }
    }
}
