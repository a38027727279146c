/*
 * Tracks device orientation and rounds each reading to the nearest right angle. When that angle
 * differs from the model's stored capture orientation, it stores the new value and asks the camera
 * controller to update its orientation.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    final CameraViewController controller;

    public OrientationListener(CameraViewController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;

        orientation = CameraUtility.getNearest90DegreeAngle(orientation);

        // A result of -1 is dropped the same way as an unknown orientation.
        if (orientation == -1) return;

        // Only a change triggers an update, so readings that round to the same angle cause no
        // camera work.
        if (orientation != controller.model.getCaptureOrientationDegrees()) {
            controller.model.setCaptureOrientationDegrees(orientation);
            controller.cameraController.updateOrientation();
        }
    }
}
