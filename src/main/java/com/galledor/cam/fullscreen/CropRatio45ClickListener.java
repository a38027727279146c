/*
 * Tap handler that applies the 4:5 crop ratio by handing CropRatio.C4_5 to applyCropRatio on the
 * newer edit screen.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio45ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio45ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio45ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C4_5);
    }
}
