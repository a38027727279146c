package com.galledor.cam.camera;

import android.view.View;

final class BigButtonBorderClickListener implements View.OnClickListener
{
    final AdvancedCameraView view;

    BigButtonBorderClickListener(AdvancedCameraView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // Disables anchor touches before capture, in the same order as
        // BottomBarTouchListener.onClick().
        view.anchorHolder.setEnabled(false);
        view.controller.takePicture();  //Capture picture
    }
}
