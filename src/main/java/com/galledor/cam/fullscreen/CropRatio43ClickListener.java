/*
 * Tap handler that applies the 4:3 crop ratio by passing CropRatio.C4_3 to the newer edit screen's
 * applyCropRatio.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio43ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio43ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio43ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C4_3);
    }
}
