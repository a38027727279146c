/*
 * Tap handler that applies the 3:4 crop ratio by handing CropRatio.C3_4 to applyCropRatio on the
 * newer edit screen.
 */
package com.galledor.cam.fullscreen;

import android.view.View;

import com.galledor.cam.effects.CropRatio;

//--------------------------------------------------------------------------------------------------
// CropRatio34ClickListener
//--------------------------------------------------------------------------------------------------

final class CropRatio34ClickListener implements View.OnClickListener
{
    /**
     * The edit screen that receives the ratio.
     */
    final EditImageActivityNew activity;

    CropRatio34ClickListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.applyCropRatio(CropRatio.C3_4);
    }
}
