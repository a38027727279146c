package com.galledor.cam.camera;

final class AdvancedTrayRunnable implements Runnable
{
    final AdvancedCameraView view;
    final CameraModel        model;

    AdvancedTrayRunnable(AdvancedCameraView view, CameraModel model)
    {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void run()
    {
        view.updateAdvancedFeatureTrayVisibility();
        // The root layout focus visibility is updated only while the advanced feature tray is
        // closed.
        if (!model.getAdvancedFeatureTrayOpen())
        {
            AdvancedCameraView.updateRootLayoutFocusVisibility();
        }

        // Re-enables anchor touches, which the capture listeners disable before takePicture().
        view.anchorHolder.setEnabled(true);
    }
}
