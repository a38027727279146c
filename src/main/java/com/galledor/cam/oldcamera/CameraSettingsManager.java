/*
 * Holds the camera settings that CameraModel reads and cycles: flash mode, camera index,
 * big-button mode, overlay grid mode, display rotation and capture orientation. The Activity
 * constructor seeds them from shared preferences and the window's display rotation, and the static
 * save methods write camera index and overlay mode back under the same keys. Instances travel
 * inside CameraModel's parcel, written and read field by field in one fixed order.
 */
package com.galledor.cam.oldcamera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera.Parameters;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import com.galledor.cam.utility.SettingsProcessor;

/**
 * Object to store some custom settings for the camera (computed from Android stuff)
 * and support {@link android.os.Parcelable}.
 */
class CameraSettingsManager implements Parcelable {
    /**
     * Array order is the cycle order used by CameraModel.cycleFlashMode: off, auto, on, torch,
     * then back to off.
     */
    static final String[] FLASH_MODES = new String[]{
            Parameters.FLASH_MODE_OFF,
            Parameters.FLASH_MODE_AUTO,
            Parameters.FLASH_MODE_ON,
            Parameters.FLASH_MODE_TORCH
    };

    /**
     * Same role for CameraModel.cycleOverlayMode; these literals must match the strings
     * CameraOverlayView and CameraView compare against.
     */
    static final String[] OVERLAY_MODES = new String[]{
            "off",
            "third",
            "square"
    };
    String flashMode;
    int cameraIndex;
    boolean bigButtonMode;
    String overlayMode;
    /**
     * Final, so it keeps the rotation from construction or from the parcel; later orientation
     * changes go to captureOrientationDegrees instead.
     */
    final int displayRotation;
    int captureOrientationDegrees;

    // Gives the creator access to the private parcel constructor
    CameraSettingsManager(Parcel in, byte marker) {
        // The byte parameter only gives this overload a distinct signature; its value is ignored.
        this(in);
    }

    public CameraSettingsManager(Activity activity) {
        this.flashMode = SettingsProcessor.getFlash(activity);
        // Reads the key that saveCameraIndex writes, defaulting to camera 0 when none is stored.
        this.cameraIndex = PreferenceManager.getDefaultSharedPreferences(activity).getInt(
                "last_camera_key", 0);
        this.bigButtonMode = SettingsProcessor.getBigButton(activity);
        this.overlayMode = PreferenceManager.getDefaultSharedPreferences(activity).getString(
                "com.galledor.cam.grid", "off");
        this.displayRotation = CameraUtils.degreesFromRotation(activity.getWindowManager()
                .getDefaultDisplay().getRotation());
        // Capture orientation starts equal to the display rotation until
        // CameraModel.setCaptureOrientationDegrees changes it.
        this.captureOrientationDegrees = this.displayRotation;
    }

    static void saveCameraIndex(int index, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("last_camera_key", index).apply();
    }

    static void saveOverlayMode(Context context, String mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("com.galledor.cam.grid", mode).apply();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    private CameraSettingsManager(Parcel in) {
        this.flashMode = in.readString();
        this.cameraIndex = in.readInt();
        this.bigButtonMode = in.readInt() != 0;
        this.overlayMode = in.readString();
        this.displayRotation = in.readInt();
        this.captureOrientationDegrees = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flashMode);
        dest.writeInt(cameraIndex);
        dest.writeInt(this.bigButtonMode ? 1 : 0);
        dest.writeString(this.overlayMode);
        dest.writeInt(displayRotation);
        dest.writeInt(captureOrientationDegrees);
    }

    public static final Parcelable.Creator<CameraSettingsManager> CREATOR =
            new CameraSettingsManagerCreator();
}
