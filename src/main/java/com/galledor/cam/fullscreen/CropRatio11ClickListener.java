/*
 * Tap handler that applies the 1:1 crop ratio by passing CropRatio.C1_1 to the newer edit screen.
 * It does nothing else.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio11ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio11ClickListener implements View.OnClickListener
{
    /**
     * The edit screen whose applyCropRatio is called. It is set once.
     */
    final EditImageActivityNew activity;

    CropRatio11ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C1_1);
    }
}
