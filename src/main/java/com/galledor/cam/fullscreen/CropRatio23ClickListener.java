/*
 * Tap handler that applies the 2:3 crop ratio by passing CropRatio.C2_3 to applyCropRatio. It has
 * no other effect.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio23ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio23ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio23ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C2_3);
    }
}
