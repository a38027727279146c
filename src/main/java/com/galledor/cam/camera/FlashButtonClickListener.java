/*
 * Forwards each click on the flash button to the view's controller, which cycles to the next flash
 * mode.
 */
package com.galledor.cam.camera;

import android.view.View;

final class FlashButtonClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    FlashButtonClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.cycleFlashMode();
    }
}
