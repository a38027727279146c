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
        view.showScreenFlash();
        // The thumbnail animation starts only while the advanced feature tray is closed, since
        // the open tray hides the thumbnail.
        if (!model.getAdvancedFeatureTrayOpen())
        {
            AdvancedCameraView.startThumbnailAnimation();
        }

        // Re-enables anchor touches, which the capture listeners disable before takePicture().
        view.anchorHolder.setEnabled(true);
    }
}
