/*
 * Hosts the camera screen: onCreate builds or restores a CameraModel, registers an
 * AdvancedCameraView as its observer, and wires both into a CameraViewController that the other
 * lifecycle callbacks forward to. The model is parcelled under CameraModel.TAG on save and read
 * back on recreate, and on destroy its observers are dropped before its state is stored. Volume
 * and camera keys are captured as a shutter.
 */
package com.galledor.cam.camera;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.Section;

public class CameraActivity extends VscoActivity {
    private CameraViewController cameraViewController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CameraModel model;
        // A null bundle means a fresh start; otherwise the model saved in onSaveInstanceState is
        // reused so its settings survive recreation.
        if (savedInstanceState == null) {
            model = new CameraModel(this);
        } else {
            model = savedInstanceState.getParcelable(CameraModel.TAG);
        }
        AdvancedCameraView view = new AdvancedCameraView(this);
        model.addObserver(view);

        setContentView(view);
        cameraViewController = new CameraViewController(model, view, this);
        view.attachController(cameraViewController);
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraViewController.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraViewController.onResume(this);
        cameraViewController.toggleNavBarVisibility(CameraActivity.this);

        A.with(this).setCurrentSection(Section.CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CameraModel.TAG, cameraViewController.getModel());
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraViewController.getModel().deleteObservers();

        cameraViewController.getModel().storeCameraState(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        CameraUtility.openLibraryActivity(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_CAMERA:
                // Only the key release fires the shutter, so a held key takes one picture;
                // returning true for both down and up consumes the event so the system does not
                // also act on it.
                if (action == KeyEvent.ACTION_UP) {
                    cameraViewController.takePicture();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
