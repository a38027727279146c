/*
 * Reacts to camera2 device lifecycle events and passes them to a controller that it holds only
 * weakly. When the camera opens, it hands the device to the controller and asks it to build the
 * preview session. On disconnect or error it has the controller close the device, and on error it
 * also logs the code and shows an error.
 */
package com.galledor.cam.camera.callbacks;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraDevice;
import android.os.Build;

import com.galledor.logging.C;
import com.galledor.cam.camera.AdvancedCameraController;

import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraStateCallback extends CameraDevice.StateCallback {

    private static final String TAG = CameraStateCallback.class.getSimpleName();
    /**
     * Weak, so this callback does not keep the controller reachable; each event first checks that
     * the controller still exists and otherwise does nothing.
     */
    private final WeakReference<AdvancedCameraController> controllerRef;

    /**
     * Follows the state of the camera device. Once the camera opens, the controller
     * gets the device and creates the preview session.
     */
    public CameraStateCallback(AdvancedCameraController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        AdvancedCameraController controller = controllerRef.get();
        if (controller != null) {
            controller.setCameraDevice(cameraDevice);
            controller.createCameraPreviewSession();
        }
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        AdvancedCameraController controller = controllerRef.get();
        if (controller != null) {
            controller.closeCameraDevice(cameraDevice);
        }
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        // Logged before the controller check, so the error code is recorded even when the
        // controller is gone.
        C.e(TAG, "Error encountered on opening camera: " + error);
        AdvancedCameraController controller = controllerRef.get();
        if (controller != null) {
            controller.closeCameraDevice(cameraDevice);
            controller.showError();
        }
    }
}
