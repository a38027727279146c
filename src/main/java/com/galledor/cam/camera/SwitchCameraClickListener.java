/*
 * Starts a camera switch on click and disables the switch button, so further taps are ignored
 * until something enables it again.
 */
package com.galledor.cam.camera;

import android.view.View;

final class SwitchCameraClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    SwitchCameraClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.switchCamera();
        view.switchCameraButton.setEnabled(false);
    }
}
