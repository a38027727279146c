/*
 * Uses incoming preview frames as the sign that the preview is live. It reports the chosen focus
 * mode, then queues a job that unregisters this callback.
 */
package com.galledor.cam.oldcamera;

import android.hardware.Camera;

final class PreviewFrameCallback implements Camera.PreviewCallback
{
    final CameraController controller;
    final CameraController.FocusMode focusMode;

    PreviewFrameCallback(CameraController cc, CameraController.FocusMode mode)
    {
        controller = cc;
        focusMode = mode;
    }

    @Override
    public final void onPreviewFrame(byte[] bytes, Camera camera)
    {
        // Frames can keep arriving until the queued removal job runs, so this report may happen
        // more than once.
        controller.previewAvailableListener.onPreviewAvailable(focusMode);

        // now that the preview is running, remove the preview callback
        controller.jobQueue.queueData(new RemovePreviewCallbackJob(controller));
    }
}
