/*
 * Click listener that passes any click, whichever view it comes from, to the advanced camera
 * view's controller to toggle big-button mode.
 */
package com.galledor.cam.camera;

import android.view.View;

final class BigButtonClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    BigButtonClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleBigButtonMode();
    }
}
