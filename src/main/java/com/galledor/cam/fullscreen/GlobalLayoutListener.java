/*
 * One-time layout listener for the newer edit screen. After the first layout pass, it records the
 * root layout's height, repositions the panels from that height and unregisters itself.
 */
package com.galledor.cam.fullscreen;

import android.view.ViewTreeObserver;

//--------------------------------------------------------------------------------------------------
// GlobalLayoutListener
//--------------------------------------------------------------------------------------------------

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * The edit screen whose height and panels are set.
     */
    final EditImageActivityNew activity;

    GlobalLayoutListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout()
    {
        // The height is read here, after layout, because before layout getHeight returns 0.
        // CropTouchListener2 compares the crop panel's position against mainHeight.
        activity.mainHeight = activity.rootLayout.getHeight();
        // The panels are repositioned only after mainHeight is known, so they are placed with the
        // real height.
        activity.resetPanelPositions();

        // Removing the listener makes it run once. Without this, every later layout would reset
        // the panel positions.
        activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
