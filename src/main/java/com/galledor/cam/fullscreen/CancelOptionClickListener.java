/*
 * Tap handler for the older edit screen that forwards a cancel tap to cancelOptionClicked. It has
 * no logic of its own.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

//--------------------------------------------------------------------------------------------------
// CancelOptionClickListener
//--------------------------------------------------------------------------------------------------

final class CancelOptionClickListener implements View.OnClickListener
{
    /**
     * The older edit screen that receives the cancel.
     */
    final EditImageActivity activity;

    CancelOptionClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.cancelOptionClicked();
    }
}
