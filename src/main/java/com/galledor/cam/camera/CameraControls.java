/*
 * Declares the camera operations an implementation supplies: flash and camera cycling, focus and
 * meter locks, capture, pause and resume, and orientation updates.
 */
package com.galledor.cam.camera;

interface CameraControls
{
    void cycleFlashMode();

    void cycleCamera();

    void lockCameraFocus(boolean lockFocus);

    void setMeterLockAsync(boolean lockMeter);

    void resetCameraFocus();

    void takePicture();

    void onPause();

    void onResume();

    void updateOrientation();
}
