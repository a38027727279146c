package com.galledor.cam.camera;

final class TakePictureJob extends CameraJob {
    final LegacyCameraController controller;
    private LegacyCameraController.OnPictureAvailableListener listener;

    TakePictureJob(LegacyCameraController controller, LegacyCameraController.OnPictureAvailableListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final String getTag() {
        return "TakePictureJob";
    }

    @Override
    public final void runInBackground() {
        if (controller.camera != null) {
            // Skipped if the camera was released; the listener is passed on to capturePicture to
            // receive the captured bytes.
            LegacyCameraController.capturePicture(controller, listener);
        }
    }
}
