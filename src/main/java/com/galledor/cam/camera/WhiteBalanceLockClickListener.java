/*
 * Click listener that asks the advanced camera view's controller to toggle the white balance lock
 * on each click.
 */
package com.galledor.cam.camera;

import android.view.View;

final class WhiteBalanceLockClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    WhiteBalanceLockClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleAdvancedWhiteBalanceLock();
    }
}
