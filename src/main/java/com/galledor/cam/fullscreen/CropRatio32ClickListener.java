/*
 * Tap handler that applies the 3:2 crop ratio by passing CropRatio.C3_2 to the newer edit screen's
 * applyCropRatio.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio32ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio32ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio32ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C3_2);
    }
}
