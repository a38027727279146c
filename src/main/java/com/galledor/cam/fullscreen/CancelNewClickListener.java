/*
 * Tap handler that hands a cancel tap on the newer edit screen to cancelOptionClicked. It does no
 * work of its own.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// CancelNewClickListener
//--------------------------------------------------------------------------------------------------

final class CancelNewClickListener implements View.OnClickListener
{
    /**
     * The newer edit screen that handles the cancel.
     */
    final EditImageActivityNew activity;

    CancelNewClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.cancelOptionClicked();
    }
}
