package com.galledor.cam.oldcamera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

import com.galledor.cam.utility.SettingsProcessor;

import java.util.Observable;

/**
 * Model for the camera UI based on MVC. Also includes settings for {@link CameraController} camera
 * (held by a {@link CameraSettingsManager}).
 */
public class CameraModel extends Observable implements Parcelable {
    //Class fields
    public static final String TAG = CameraModel.class.getSimpleName();

    //Family members
    private CameraSettingsManager cameraSettingsManager;

    //State flags
    private boolean showFatalErrorMessage;
    private boolean launchedFromSecuredLockScreen;
    /**
     * Computed once per instance, including one rebuilt from a Parcel, and never written to the
     * parcel. It is false on a device with one camera or none.
     */
    private boolean showSwitchCameraButton = Camera.getNumberOfCameras() > 1;
    private boolean removeSettingsBar;
    private int previewHeight;
    private int bottomBarHeight;

    //Trigger flags
    private boolean showPreviewCover = true;
    /**
     * Each trigger flag is one-shot. A setter raises it, forceObserverUpdate() lets observers read
     * it, then lowers it. None is parcelled, so a restored model starts with all of them false.
     */
    private boolean triggerHidePreviewCover;
    private boolean triggerFocusSuccess;
    private boolean triggerSetThumbnailImage;
    private boolean triggerOnShutter;
    private boolean triggerResetAnchors;
    private boolean triggerSettingsTrayAnimation;
    private boolean settingsTrayOpen;
    private boolean triggerRotateIcons;
    /**
     * Not parcelled, so after a restore the view rotation starts again from 0.
     */
    private int currentViewRotation;
    private boolean triggerFocusModeUpdate;
    private CameraController.FocusMode focusMode = CameraController.FocusMode.NONE;

    //Misc
    private String thumbnailImageUUID;

    //
    // GETTERS & SETTERS
    //

    public CameraModel(Activity activity) {
        // Flash, camera index, big button and overlay are loaded from stored preferences, and
        // display rotation from the activity's window.
        this.cameraSettingsManager = new CameraSettingsManager(activity);
    }

    public CameraSettingsManager getCameraSettingsManager() {
        return cameraSettingsManager;
    }

    /**
     * Wraps to 0 after the last camera; with two cameras, 1 goes to 0. Needs at least one camera,
     * since the camera count is the divisor. Saves the index but does not notify observers.
     */
    public void cycleCameraIndex(Context context) {
        cameraSettingsManager.cameraIndex =
                (cameraSettingsManager.cameraIndex + 1) % Camera.getNumberOfCameras();
        CameraSettingsManager.saveCameraIndex(cameraSettingsManager.cameraIndex, context);
    }

    //
    // PARCELABLE STUFF
    //

    public CameraModel(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Any change on one side
        // must be mirrored on the other.
        this.cameraSettingsManager = in.readParcelable(
                CameraSettingsManager.class.getClassLoader());
        this.showFatalErrorMessage = in.readInt() != 0;
        this.settingsTrayOpen = in.readInt() != 0;
        this.removeSettingsBar = in.readInt() != 0;
        this.launchedFromSecuredLockScreen = in.readInt() != 0;
        this.previewHeight = in.readInt();
        this.bottomBarHeight = in.readInt();
        // May be null when no thumbnail was set; Parcel gives a null string back as null.
        this.thumbnailImageUUID = in.readString();
        // FocusMode is stored by constant name. Renaming a constant makes valueOf throw
        // IllegalArgumentException on a parcel saved before the rename.
        this.focusMode = CameraController.FocusMode.valueOf(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cameraSettingsManager, 0);
        dest.writeInt(showFatalErrorMessage ? 1 : 0);
        dest.writeInt(settingsTrayOpen ? 1 : 0);
        dest.writeInt(removeSettingsBar ? 1 : 0);
        dest.writeInt(launchedFromSecuredLockScreen ? 1 : 0);
        dest.writeInt(previewHeight);
        dest.writeInt(bottomBarHeight);
        dest.writeString(thumbnailImageUUID);
        dest.writeString(focusMode.name());
    }

    public static final Creator<CameraModel> CREATOR = new CameraModelCreator();

    /**
     * EFFECTS: Fires the observer and returns all the trigger flags that were set to their
     * default values.
     */
    public void forceObserverUpdate() {
        // notifyObservers() does nothing unless setChanged() came first. Observers run
        // synchronously here, so they read the trigger flags while still raised. Clearing only
        // afterwards makes each trigger fire in exactly one update. showPreviewCover,
        // settingsTrayOpen and showFatalErrorMessage are state, not triggers, and stay as set.
        setChanged();
        notifyObservers();

        //Clear the trigger flags after all the UI updates are done
        triggerHidePreviewCover = false;
        triggerFocusSuccess = false;
        triggerSetThumbnailImage = false;
        triggerOnShutter = false;
        triggerResetAnchors = false;
        triggerSettingsTrayAnimation = false;
        triggerRotateIcons = false;
        triggerFocusModeUpdate = false;
    }

    //
    // SETTERS
    //

    /**
     * EFFECTS: Reports that the camera was launched from the secured lock screen.
     */
    public void setLaunchedFromSecuredLockScreen(boolean isFromSecureLockScreen) {
        this.launchedFromSecuredLockScreen = isFromSecureLockScreen;
    }

    public boolean getLaunchedFromSecuredLockScreen() {
        return launchedFromSecuredLockScreen;
    }

    //
    // GETTERS
    //

    public boolean getShowSwitchCameraButton() {
        return showSwitchCameraButton;
    }

    /**
     * EFFECTS: Cycles the flash mode.
     */
    public void cycleFlashMode(Context context) {
        //Compute the new mode index
        for (int i = 0; i < CameraSettingsManager.FLASH_MODES.length; i++) {
            // Follows FLASH_MODES order: off, auto, on, torch, then back to off. A value not in
            // the list is kept unchanged but is still saved and broadcast. A null flashMode throws
            // here.
            if (cameraSettingsManager.flashMode.equals(CameraSettingsManager.FLASH_MODES[i])) {
                cameraSettingsManager.flashMode = CameraSettingsManager.FLASH_MODES[
                        (i + 1) % CameraSettingsManager.FLASH_MODES.length];
                break;
            }
        }

        //Save the results
        SettingsProcessor.setFlashMode(context, cameraSettingsManager.flashMode);
        forceObserverUpdate();
    }

    public String getFlashMode() {
        return cameraSettingsManager.flashMode;
    }

    /**
     * EFFECTS: Cycles the overlay mode.
     */
    public void cycleOverlayMode(Context context) {
        //Compute the new mode index
        for (int i = 0; i < CameraSettingsManager.OVERLAY_MODES.length; i++) {
            // Same cycle over OVERLAY_MODES: off, third, square, then back to off.
            if (cameraSettingsManager.overlayMode.equals(CameraSettingsManager.OVERLAY_MODES[i])) {
                cameraSettingsManager.overlayMode = CameraSettingsManager.OVERLAY_MODES[
                        (i + 1) % CameraSettingsManager.OVERLAY_MODES.length];
                break;
            }
        }

        //Save the results
        CameraSettingsManager.saveOverlayMode(context, cameraSettingsManager.overlayMode);
        forceObserverUpdate();
    }

    public String getOverlayMode() {
        return cameraSettingsManager.overlayMode;
    }

    /**
     * EFFECTS: Toggles the big button capture mode.
     */
    public void toggleBigButtonMode(Context context) {
        cameraSettingsManager.bigButtonMode = !cameraSettingsManager.bigButtonMode;
        SettingsProcessor.setIsBigButtonMode(context, cameraSettingsManager.bigButtonMode);
        forceObserverUpdate();
    }

    public boolean getIsBigButtonMode() {
        return cameraSettingsManager.bigButtonMode;
    }

    /**
     * REQUIRES: previewHeight fills up the leftover space on the screen after all of the sections
     *           except for the preview are measured.
     * EFFECTS: Sets the layout measurements needed for the CameraView to fill up the space for
     *          all the views available, then notifies the observers.
     */
    public void setLayoutMeasurements(boolean removeSettingsBar, int previewHeight,
            int bottomBarHeight) {
        // All three values are stored before the single notification, so observers never see a
        // half-updated layout.
        this.removeSettingsBar = removeSettingsBar;
        this.previewHeight = previewHeight;
        this.bottomBarHeight = bottomBarHeight;
        forceObserverUpdate();
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public boolean getRemoveSettingsBar() {
        return removeSettingsBar;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    /**
     * EFFECTS: Sets the flag to show the preview cover.
     */
    public void showPreviewCover() {
        this.showPreviewCover = true;
        forceObserverUpdate();
    }

    public boolean getShowPreviewCover() {
        return showPreviewCover;
    }

    /**
     * EFFECTS: Sets the trigger flag to hide the preview cover.
     */
    public void hidePreviewCover() {
        // Clearing showPreviewCover also stops later updates from resetting the cover to full
        // alpha while it fades.
        this.showPreviewCover = false;
        this.triggerHidePreviewCover = true;
        forceObserverUpdate();
    }

    public boolean getTriggerHidePreviewCover() {
        return triggerHidePreviewCover;
    }

    /**
     * EFFECTS: Triggers the focus success indicator if the focus succeeded.
     */
    public void setFocusSucceeded(boolean success) {
        // A failed focus sends no notification at all.
        if (success) {
            triggerFocusSuccess = true;
            forceObserverUpdate();
        }
    }

    public boolean getTriggerFocusSuccess() {
        return triggerFocusSuccess;
    }

    /**
     * EFFECTS: Flags that the fatal error message should be shown.
     */
    public void setShouldShowFatalErrorMessage() {
        // Not cleared by forceObserverUpdate(), so every later notification shows the error again.
        showFatalErrorMessage = true;
        forceObserverUpdate();
    }

    public boolean getShowFatalErrorMessage() {
        return showFatalErrorMessage;
    }

    /**
     * EFFECTS: Tells the view to show a new image thumbnail.
     */
    public void setThumbnailImageId(String imageId) {
        this.thumbnailImageUUID = imageId;
        triggerSetThumbnailImage = true;
        forceObserverUpdate();
    }

    public boolean getTriggerSetThumbnailImage() {
        return triggerSetThumbnailImage;
    }

    public String getThumbnailImageUUID() {
        return thumbnailImageUUID;
    }

    /**
     * EFFECTS: Called when the shutter is pressed on the camera.
     */
    public void onShutter() {
        triggerOnShutter = true;
        forceObserverUpdate();
    }

    public boolean getTriggerOnShutter() {
        return triggerOnShutter;
    }

    /**
     * EFFECTS: Tells the view to reset the anchors.
     */
    public void resetAnchors() {
        triggerResetAnchors = true;
        forceObserverUpdate();
    }

    public boolean getTriggerResetAnchors() {
        return triggerResetAnchors;
    }

    /**
     * EFFECTS: Toggles the settings tray.
     */
    public void toggleSettingsTray() {
        // Flips the stored tray state and fires one animation toward the new state.
        settingsTrayOpen = !settingsTrayOpen;
        triggerSettingsTrayAnimation = true;
        forceObserverUpdate();
    }

    public boolean getTriggerSettingsTrayAnimation() {
        return triggerSettingsTrayAnimation;
    }

    /**
     * Sets the capture orientation and updates the icon rotation to match.
     *
     * @param orientation Capture orientation in degrees.
     */
    public void setCaptureOrientationDegrees(int orientation) {
        cameraSettingsManager.captureOrientationDegrees = orientation;
        // The view rotation is derived from its previous value rather than taken directly from
        // orientation. captureOrientationDegrees keeps the raw value.
        currentViewRotation = CameraUtils.smoothRotation(currentViewRotation, orientation);
        triggerRotateIcons = true;
        forceObserverUpdate();
    }

    public int getCaptureOrientationDegrees() {
        return cameraSettingsManager.captureOrientationDegrees;
    }

    public boolean getSettingsTrayOpen() {
        return settingsTrayOpen;
    }

    public int getCurrentViewRotation() {
        return currentViewRotation;
    }

    public boolean getTriggerRotateIcons() {
        return triggerRotateIcons;
    }

    public void updateFocusMode(CameraController.FocusMode focusMode) {
        // Stored as given; writeToParcel later calls name() on it.
        this.focusMode = focusMode;
        triggerFocusModeUpdate = true;
        forceObserverUpdate();
    }

    public boolean getTriggerFocusModeUpdate() {
        return triggerFocusModeUpdate;
    }

    public CameraController.FocusMode getFocusMode() {
        return focusMode;
    }
}
