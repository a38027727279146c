/*
 * Tap handler that applies the 5:4 crop ratio by passing CropRatio.C5_4 to the newer edit screen's
 * applyCropRatio.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio54ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio54ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio54ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C5_4);
    }
}
