package com.galledor.cam.camera;

import android.hardware.Camera;

final class JpegCallback implements Camera.PictureCallback {
    final LegacyCameraController controller;
    private LegacyCameraController.OnPictureAvailableListener listener;

    JpegCallback(LegacyCameraController controller, LegacyCameraController.OnPictureAvailableListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onPictureTaken(byte[] bytes, Camera camera) {
        // The flag is cleared first so that the next capture request is accepted.
        controller.capturing.set(false);
        // Preview stops after a picture is taken, so a restart is queued here, before the
        // listener's save runs.
        controller.jobSequencer.queueData(new StartPreviewJob(controller));

        // Lets notify the listener that we have a picture available from which to save our image
        listener.onPictureAvailable(bytes);
    }
}
