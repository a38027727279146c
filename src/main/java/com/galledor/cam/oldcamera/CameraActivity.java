/*
 * Hosts the old camera screen. onCreate builds or restores a CameraModel, wraps it in a
 * CameraViewController, and registers a CameraView as the model's observer. The lifecycle
 * callbacks forward to the controller, the model is saved in the instance state under
 * CameraModel.TAG, and the volume and camera keys act as a shutter.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;

public class CameraActivity extends VscoActivity {

    private CameraViewController cameraController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CameraModel cameraModel;

        // A null bundle means a fresh start; otherwise the model that onSaveInstanceState stored
        // is read back with the same key.
        if (savedInstanceState == null) {
            // Initial start up
            cameraModel = new CameraModel(this);
        } else {
            // Restored from saved state
            cameraModel = savedInstanceState.getParcelable(CameraModel.TAG);
        }

        cameraController = new CameraViewController(cameraModel, this);
        CameraView cameraView = new CameraView(this, cameraController);
        cameraModel.addObserver(cameraView);
        setContentView(cameraView);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraController.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraController.onResume(this);

        A.with(this).setCurrentSection(Section.CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CameraModel.TAG, cameraController.getModel());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraController.onDestroy(this);

        // Remove the observers that CameraModel holds on to
        cameraController.getModel().deleteObservers();
    }

    /**
     * super is not called, so whether and how the activity closes is left to the controller.
     */
    @Override
    public void onBackPressed() {
        // Back key
        cameraController.handleClosingCameraActivity(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_CAMERA:
                // The picture is taken only on key release, but down and up are both consumed by
                // returning true, so one press fires once and the system volume does not change.
                if (action == KeyEvent.ACTION_UP) {
                    Context appContext = getApplicationContext();
                    cameraController.takePictureAsync(appContext);
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
