/*
 * Commits the current effect and closes the bottom panel when tapped. It does nothing while the
 * edit screen reports that filtering is in progress.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// AddEffectThreeClickListener
//--------------------------------------------------------------------------------------------------

final class AddEffectThreeClickListener implements View.OnClickListener
{
    /**
     * The edit screen this handler acts on. It is fixed at construction.
     */
    final EditImageActivityNew activity;

    AddEffectThreeClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // A tap during filtering is dropped rather than queued, so the user must tap again once
        // filtering ends.
        if (!activity.filtering)
        {
            activity.addCurrentEffect();
            activity.closeBottomPanel();
        }
    }
}
