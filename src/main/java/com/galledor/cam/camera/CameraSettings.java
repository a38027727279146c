/*
 * Keeps camera preferences and device capability flags in one private SharedPreferences file named
 * "camera_settings", and defines the enums for capture state, flash mode and focus mode. Each
 * static setter or getter opens that file from the Context it is given, so any Context of the app
 * reaches the same stored values. Setters write with apply(), which updates the in-memory copy at
 * once and saves to disk in the background, so a getter called right after a setter already sees
 * the new value. Each getter returns a fixed default while its key has never been written.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;

public class CameraSettings {

    public static final String GRID_OVERLAY_OFF = "off";
    public static final String GRID_OVERLAY_SQUARE = "square";
    public static final String GRID_OVERLAY_THIRD = "third";
    /**
     * Holds the three grid values in the order off, third, square, which is not the order of the
     * constants above; the grid getter falls back to the first entry.
     */
    public static final String[] overlayModes = { GRID_OVERLAY_OFF, GRID_OVERLAY_THIRD, GRID_OVERLAY_SQUARE };

    /**
     * Saves the enum's ordinal, not its name, so reordering or inserting FLASH_MODES constants
     * changes which mode an already stored number maps back to.
     */
    public static void setFlashMode(Context context, CameraSettings.FLASH_MODES fmode) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putInt("camera_flash_key", fmode.ordinal()).apply();
    }

    public static CameraSettings.FLASH_MODES getFlash(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        // A default of 0 maps to FLASH_OFF; a stored number outside 0 to 3 would make the array
        // lookup below throw ArrayIndexOutOfBoundsException.
        int i = settings.getInt("camera_flash_key", 0);
        return CameraSettings.FLASH_MODES.values()[i];
    }

    public static void setIsBigButtonMode(Context context, boolean bigButtonMode) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putBoolean("big_button_key", bigButtonMode).apply();
    }

    public static boolean getIsBigButtonMode(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("big_button_key", false);
    }

    /**
     * The camera is kept as a string id, so the same value can be passed back to Camera2 calls
     * that take string ids.
     */
    public static void setLastCameraActive(Context context, String mLastCameraActive) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putString("last_camera_key", mLastCameraActive).apply();
    }

    public static String getLastCameraActive(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        // Falls back to camera id "0" until some camera has been saved.
        return settings.getString("last_camera_key", "0");
    }

    public static void setCameraGridMode(Context context, String mode) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putString("camera_grid_key", mode).apply();
    }

    public static String getCameraGridMode(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        // Returns whatever string was stored, with no check against overlayModes, so a setter
        // given any other string makes this getter return that string.
        return settings.getString("camera_grid_key", CameraSettings.GRID_OVERLAY_OFF);
    }

    /**
     * The format is stored as a raw int, meant to be an ImageFormat constant, as the getter's JPEG
     * default shows.
     */
    public static void setCaptureFormat(Context context, int format) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putInt("capture_format_key",format).apply();
    }

    public static int getCaptureFormat(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        return settings.getInt("capture_format_key", ImageFormat.JPEG);
    }

    public static void setWhiteUIEnabled(Context context, boolean isEnabled) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putBoolean("white_ui_key", isEnabled).apply();
    }

    public static boolean getWhiteUIEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        return settings.getBoolean("white_ui_key", false);
    }

    /**
     * Holds a Camera2 INFO_SUPPORTED_HARDWARE_LEVEL value once it is known.
     */
    public static void setAdvancedSupportedHardwareLevel(Context context, int hardwareSupportLevel) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putInt("supported_hardware_key", hardwareSupportLevel).apply();
    }

    public static int getAdvancedSupportedHardwareLevel(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        // Gives -1 while nothing is stored, which is not one of the Camera2 hardware level
        // constants, so callers can tell an unknown level from a real one.
        return settings.getInt("supported_hardware_key", -1);
    }

    public static void setBackwardCompatibleAvailable(Context context, boolean isAvailable) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putBoolean("backward_compatible_key", isAvailable).apply();
    }

    public static boolean getBackwardCompatibleAvailable(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        // Every capability flag in this class reads false until it is set, so a device is treated
        // as lacking the feature before detection has run.
        return settings.getBoolean("backward_compatible_key", false);
    }

    public static void setManualSensorAvailable(Context context, boolean isAvailable) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putBoolean("manual_sensor_key", isAvailable).apply();
    }

    public static boolean getManualSensorAvailable(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        return settings.getBoolean("manual_sensor_key", false);
    }

    public static void setRAWAvailable(Context context, boolean isAvailable) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        settings.edit().putBoolean("raw_available_key", isAvailable).apply();
    }

    public static boolean getRAWAvailable(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        return settings.getBoolean("raw_available_key", false);
    }

    public static void setShowFatalErrorMessage(Context context, boolean shouldShow) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putBoolean("fatal_error_key", shouldShow).apply();
    }

    public static boolean getShowFatalErrorMessage(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        return settings.getBoolean("fatal_error_key", false);
    }

    public static void setRemoveSettingsBar(Context context, boolean remove) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putBoolean("remove_settings_bar_key", remove).apply();
    }

    public static boolean getRemoveSettingsBar(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("remove_settings_bar_key", false);
    }

    public static void setRemoveBottomBar(Context context, boolean remove) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putBoolean("remove_bottom_bar_key", remove).apply();
    }

    public static boolean getRemoveBottomBar(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        return settings.getBoolean("remove_bottom_bar_key", false);
    }

    /**
     * Saves a measured height in pixels so later screens can reuse it without measuring the layout
     * again.
     */
    public static void setPreviewHeight(Context context, int height) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putInt("preview_height_key", height).apply();
    }

    public static int getPreviewHeight(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        // Returns 0 while no preview height has been saved, so callers should treat 0 as not yet
        // measured.
        return settings.getInt("preview_height_key", 0);
    }

    public static void setBottomBarHeight(Context context, int height) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putInt("bottom_bar_key", height).apply();
    }

    public static int getBottomBarHeight(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        // Returns 0 in the same way while no bottom bar height has been saved.
        return settings.getInt("bottom_bar_key", 0);
    }

    public static void setThumbnailImageUUID(Context context, String uuid) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);

        settings.edit().putString("thumbnail_image_key", uuid).apply();
    }

    public static String getThumbnailImageUUID(Context context) {
        SharedPreferences settings = context.getSharedPreferences("camera_settings", Context.MODE_PRIVATE);
        // Returns an empty string while no thumbnail id has been stored, so callers should check
        // for empty before using it as an image id.
        return settings.getString("thumbnail_image_key", "");
    }

    /**
     * States of the camera during preview and capture.
     */
    public enum CameraState {
        PREVIEW,
        WAITING_CAPTURE,
        TRY_CAPTURE_AGAIN,
        CAPTURE,
        CAPTURE_DONE
    }

    /**
     * Each flash mode carries the matching flash string from the legacy Camera.Parameters API, and
     * the camera_flash_key setting persists its ordinal.
     */
    public enum FLASH_MODES {

        FLASH_OFF("off"),
        FLASH_AUTO("auto"),
        FLASH_ON("on"),
        FLASH_TORCH("torch");

        /**
         * Holds "off", "auto", "on" or "torch", the same strings as the Camera.Parameters
         * FLASH_MODE constants, so the value can go straight to setFlashMode on the legacy API.
         */
        private String cameraOneParam;

        FLASH_MODES(String cameraOneFlashMode) {
            this.cameraOneParam = cameraOneFlashMode;
        }

        public final String getCameraOneParam() {
            return cameraOneParam;
        }

    }

    /**
     * CameraUtility returns NONE when auto focus is not offered and SPLIT when both focus and
     * metering areas are supported. Otherwise it returns COMBINED, and the legacy path also
     * returns COMBINED on every Samsung device.
     */
    public enum FocusMode {
        NONE,
        COMBINED,
        SPLIT
    }
}
