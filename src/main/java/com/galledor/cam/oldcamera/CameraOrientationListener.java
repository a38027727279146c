/*
 * Turns raw device orientation readings into right-angle capture orientations. When the snapped
 * value differs from the one the model holds, it stores the new value and queues an
 * UpdateOrientationJob on the camera controller's job queue.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener
{
    final CameraViewController controller;

    public CameraOrientationListener(CameraViewController cc, Context context)
    {
        super(context);
        controller = cc;
    }

    @Override
    public final void onOrientationChanged(int orientation)
    {
        // ORIENTATION_UNKNOWN is reported while the device lies close to flat, and such readings
        // are dropped.
        if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN)
        {
            int natural_canvas_orientation = CameraUtils.snapToRightAngle(orientation);
            // The snapped value is checked for unknown again. Only a change queues work: if
            // readings of 88 and then 92 degrees both snap to 90, one job is queued rather than
            // two.
            if (natural_canvas_orientation != OrientationEventListener.ORIENTATION_UNKNOWN &&
                natural_canvas_orientation != controller.model.getCaptureOrientationDegrees())
            {
                controller.model.setCaptureOrientationDegrees(natural_canvas_orientation);
                CameraController cameraController = controller.cameraController;
                cameraController.jobQueue.queueData(new UpdateOrientationJob(cameraController, (byte) 0));
            }
        }
    }
}
