/*
 * Holds the camera screen's state in one shared object and tells registered observers when it
 * changes. Many setters store a value, raise a one-shot trigger flag that names the change, and
 * call forceObserverUpdate. That method notifies every observer and then clears all trigger flags,
 * so observers must read the triggers inside their update callback. A subset of fields is loaded
 * from CameraSettings by the Activity constructor and written back by storeCameraState. A larger
 * set travels through a Parcel via writeToParcel and the Parcel constructor. All getters and
 * setters except the capture-button pair are synchronized on the instance.
 */
package com.galledor.cam.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Observable;

/**
 * Observers run inside forceObserverUpdate while it holds this object's lock, so their calls to
 * the synchronized getters re-enter on the same thread. Calls from other threads wait until the
 * notification finishes.
 */
@SuppressWarnings ("FieldCanBeLocal")
public class CameraModel extends Observable implements Parcelable {

    public final static String TAG = CameraModel.class.getSimpleName();

    // Loaded from settings and set by setShouldShowFatalErrorMessage, but forceObserverUpdate
    // resets it after every notification. It therefore reads true only during the notification
    // that raised it, or before the first notification after construction.
    private boolean showFatalErrorMessage = false;

    // toggleSettingsTray flips this together with settingsTrayOpen. Starting from tray closed and
    // this true, opening the tray makes getShowSwitchCameraButton return false.
    private boolean switchCameraEnabled = true;
    private boolean autoExposureEnabled = true;
    private boolean autoFocusEnabled = true;
    private boolean showPreviewCover = true;

    // These three open states are not kept in CameraSettings; they survive only through the
    // Parcel.
    private boolean settingsTrayOpen = false;
    private boolean advancedFeatureTrayOpen = false;
    private boolean advancedFeaturePanelOpen = false;

    // removeNavBar is set only by setLayoutMeasurements, and it is parceled but not stored in
    // settings. The other two are also loaded and saved through CameraSettings.
    private boolean removeSettingsBar = false;
    private boolean removeNavBar = false;
    private boolean removeBottomBar = false;
    private boolean whiteBalanceLockEnabled = false;

    // Capability flags set without notifying observers. They are parceled but not persisted, so a
    // model built by the Activity constructor starts with all four false.
    private boolean supportsExposureCompensation = false;
    private boolean supportsExposureTime = false;
    private boolean supportsISO = false;
    private boolean supportsFocalDistance = false;

    private int previewHeight = 0;
    private int bottomBarHeight = 0;

    // Has no default value. It is null until setCameraState runs, and it is neither parceled nor
    // persisted.
    private CameraSettings.CameraState cameraState;
    // Must stay non-null, because writeToParcel calls name() on it and the Parcel constructor
    // rebuilds it with valueOf.
    private CameraSettings.FocusMode focusMode = CameraSettings.FocusMode.NONE;

    public synchronized boolean getSupportsExposureCompensation() {
        return supportsExposureCompensation;
    }

    public synchronized void setSupportsExposureCompensation(boolean supportsExposureCompensation) {
        this.supportsExposureCompensation = supportsExposureCompensation;
    }

    public synchronized boolean getSupportsISO() {
        return supportsISO;
    }

    public synchronized void setSupportsISO(boolean supportsISO) {
        this.supportsISO = supportsISO;
    }

    public synchronized boolean getSupportsExposureTime() {
        return supportsExposureTime;
    }

    public synchronized void setSupportsExposureTime(boolean supportsExposureTime) {
        this.supportsExposureTime = supportsExposureTime;
    }

    public synchronized boolean getSupportsFocalDistance() {
        return supportsFocalDistance;
    }

    public synchronized void setSupportsFocalDistance(boolean supportsFocalDistance) {
        this.supportsFocalDistance = supportsFocalDistance;
    }

    // Both constructors overwrite this initial value, one from settings and the other from the
    // Parcel.
    private int captureFormat = 256;
    // Works as a one-shot flag. setAmountOfCameras raises it for fewer than two cameras, and
    // forceObserverUpdate clears it along with the triggers.
    private boolean hideCameraSwitchButton = false;

    // One-shot event flags. A setter raises one, forceObserverUpdate reports it to observers, and
    // then every flag in this list is reset to false. Reading one outside an update callback
    // normally yields false.
    private boolean triggerHidePreviewCover = false;
    private boolean triggerFocusSuccess = false;
    private boolean triggerSetThumbnailImage = false;
    private boolean triggerOnShutter = false;
    private boolean triggerResetAnchors = false;
    private boolean triggerSettingsTrayAnimation = false;
    private boolean triggerRotateIcons = false;
    private boolean triggerFocusModeUpdate = false;
    private boolean triggerAdvancedFeatureTrayAnimation = false;
    private boolean triggerAdvancedFeaturePanelAnimation = false;
    private boolean triggerAutoButtonChange = false;
    private boolean triggerAdvancedSliderTextChange = false;
    private boolean triggerManualSensorAvailableSet = false;
    private boolean triggerSwitchButtonClickable = false;
    private boolean triggerBigButtonChange = false;
    private boolean triggerFlashIcon = false;
    private boolean triggerLayoutChange = false;
    private boolean triggerManualControlsSet = false;
    private boolean triggerWhiteBalanceButtonChange = false;
    // These three start true, so the first notification after construction also asks observers for
    // a full UI refresh, a camera button update and a grid overlay update. Nothing later sets
    // triggerUpdateCameraButton to true again.
    private boolean triggerUIRefresh = true;
    private boolean triggerUpdateCameraButton = true;
    private boolean triggerGridOverlayChange = true;
    private boolean triggerFlashAvailableChange = false;

    // Stored and returned without notifying observers, and not parceled.
    private int cameraSessionId;

    //TODO: currently hardcoded to 50 -> fix
    private int advancedExposureTimeSlider = 50;
    // Slider positions are kept apart from the values and strings they map to. Their setters do
    // not notify, and none of the four is saved to settings.
    private int advancedExposureCompensationSlider = 50;
    private int advancedFocalDistanceSlider = 50;
    private int advancedISOSlider = 50;
    // These display strings stay null until their setters run. Each setter raises
    // triggerAdvancedSliderTextChange and notifies.
    private String advancedExposureTimeString, advancedExposureCompensationString, advancedISOString;
    private AdvancedCameraController.ADVANCED_FEATURE selectedAdvancedFeature = AdvancedCameraController.ADVANCED_FEATURE.EXPOSURE_COMP;
    private CameraSettings.FLASH_MODES flashMode = CameraSettings.FLASH_MODES.FLASH_AUTO;
    private boolean isCaptureButtonPressed = false;

    // Restored from settings. setThumbnailImageId replaces it and raises triggerSetThumbnailImage.
    private String thumbnailImageUUID;
    private String gridOverlayMode;
    private boolean isBigButtonMode;
    // setCaptureOrientationDegrees derives currentViewRotation from captureOrientationDegrees.
    // Sensor and display orientation are only stored, with no notification and no parceling.
    private int captureOrientationDegrees;
    private int sensorOrientation;
    private int displayOrientationDegrees = 0;
    private int currentViewRotation = 0;
    private int cameraIndex;
    private String lastCameraActive;
    private boolean isFrontFacingCamera;
    private boolean whiteUIEnabled;
    private int supportedHardwareLevel;
    private boolean manualSensorAvailable;
    private boolean rawAvailable;

    //Advanced Camera Model Elements
    private int advancedISOValue;
    private int advancedExposureCompensation;
    private long advancedExposureTimeValue;
    // The four enabled flags change only through their toggle methods, which do not notify
    // observers. None of the four is parceled.
    private boolean exposureTimeEnabled;
    private boolean focalDistanceEnabled;
    private boolean isoEnabled;
    private boolean exposureCompensationEnabled;
    private float focalDistance;
    private boolean flashAvailable;

    // Set by setAmountOfCameras. getShowSwitchCameraButton does not read it and queries the device
    // instead.
    private int amountOfCameras;

    // Create Parcelable
    public static final Creator<CameraModel> CREATOR = new CameraModelCreator();

    // Loads the persisted subset from CameraSettings; storeCameraState writes back exactly the
    // same fifteen fields. Fields not loaded here keep their declared defaults. No observer is
    // notified, since none can be registered yet.
    public CameraModel(Activity callingActivity) {

        this.showFatalErrorMessage = CameraSettings.getShowFatalErrorMessage(callingActivity);
        this.removeSettingsBar = CameraSettings.getRemoveSettingsBar(callingActivity);
        this.removeBottomBar = CameraSettings.getRemoveBottomBar(callingActivity);

        this.previewHeight = CameraSettings.getPreviewHeight(callingActivity);
        this.bottomBarHeight = CameraSettings.getBottomBarHeight(callingActivity);

        this.thumbnailImageUUID = CameraSettings.getThumbnailImageUUID(callingActivity);

        this.flashMode = CameraSettings.getFlash(callingActivity);

        this.gridOverlayMode = CameraSettings.getCameraGridMode(callingActivity);
        this.isBigButtonMode = CameraSettings.getIsBigButtonMode(callingActivity);

        this.lastCameraActive = CameraSettings.getLastCameraActive(callingActivity);

        this.captureFormat = CameraSettings.getCaptureFormat(callingActivity);
        this.whiteUIEnabled = CameraSettings.getWhiteUIEnabled(callingActivity);

        this.supportedHardwareLevel = CameraSettings.getAdvancedSupportedHardwareLevel(callingActivity);
        this.manualSensorAvailable = CameraSettings.getManualSensorAvailable(callingActivity);
        this.rawAvailable = CameraSettings.getRAWAvailable(callingActivity);
    }

    // Must read the same fields in the same order and with the same types as writeToParcel(). Any
    // mismatch shifts every later value. Fields not written there come back at their declared
    // defaults, including slider positions, camera index and all trigger flags.
    public CameraModel(Parcel src) {
        // Booleans arrive as 0 or 1 ints, and any nonzero value reads as true.
        showFatalErrorMessage = src.readInt() != 0;
        settingsTrayOpen = src.readInt() != 0;
        advancedFeatureTrayOpen = src.readInt() != 0;
        autoExposureEnabled = src.readInt() != 0;
        whiteBalanceLockEnabled = src.readInt() != 0;
        autoFocusEnabled = src.readInt() != 0;
        advancedFeaturePanelOpen = src.readInt() != 0;
        removeSettingsBar = src.readInt() != 0;
        removeNavBar = src.readInt() != 0;
        removeBottomBar = src.readInt() != 0;
        previewHeight = src.readInt();
        bottomBarHeight = src.readInt();
        thumbnailImageUUID = src.readString();
        // valueOf throws IllegalArgumentException when the name matches no constant, so every name
        // written must still exist in the enum when it is read.
        focusMode = CameraSettings.FocusMode.valueOf(src.readString());
        advancedISOValue = src.readInt();
        advancedExposureCompensation = src.readInt();
        advancedExposureTimeValue = src.readLong();
        lastCameraActive = src.readString();
        isBigButtonMode = src.readInt() != 0;
        captureFormat = src.readInt();
        focalDistance = src.readFloat();
        whiteUIEnabled = src.readInt() != 0;
        supportedHardwareLevel = src.readInt();
        manualSensorAvailable = src.readInt() != 0;
        rawAvailable = src.readInt() != 0;
        showPreviewCover = src.readInt() != 0;
        supportsExposureCompensation = src.readInt() != 0;
        supportsExposureTime = src.readInt() != 0;
        supportsFocalDistance = src.readInt() != 0;
        supportsISO = src.readInt() != 0;
        flashAvailable = src.readInt() != 0;
        amountOfCameras = src.readInt();
        flashMode = CameraSettings.FLASH_MODES.valueOf(src.readString());
        gridOverlayMode = src.readString();
    }

    // Persists the same fields the Activity constructor loads, so a model created later starts
    // from these values. It does not notify observers.
    public synchronized void storeCameraState(Context callingActivity) {
        CameraSettings.setShowFatalErrorMessage(callingActivity, this.showFatalErrorMessage);
        CameraSettings.setRemoveSettingsBar(callingActivity, this.removeSettingsBar);
        CameraSettings.setRemoveBottomBar(callingActivity, this.removeBottomBar);
        CameraSettings.setPreviewHeight(callingActivity, this.previewHeight);
        CameraSettings.setBottomBarHeight(callingActivity, this.bottomBarHeight);
        CameraSettings.setThumbnailImageUUID(callingActivity, this.thumbnailImageUUID);
        CameraSettings.setFlashMode(callingActivity, this.flashMode);
        CameraSettings.setCameraGridMode(callingActivity, this.gridOverlayMode);
        CameraSettings.setIsBigButtonMode(callingActivity, this.isBigButtonMode);
        CameraSettings.setLastCameraActive(callingActivity, this.lastCameraActive);
        CameraSettings.setCaptureFormat(callingActivity, this.captureFormat);
        CameraSettings.setWhiteUIEnabled(callingActivity, this.whiteUIEnabled);
        CameraSettings.setAdvancedSupportedHardwareLevel(callingActivity, this.supportedHardwareLevel);
        CameraSettings.setManualSensorAvailable(callingActivity, this.manualSensorAvailable);
        CameraSettings.setRAWAvailable(callingActivity, this.rawAvailable);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    synchronized public void writeToParcel(Parcel dest, int flags) {
        // Writes 34 values in a fixed order, which is the layout the Parcel constructor reads
        // back. Each boolean becomes 1 or 0; for example, a closed settings tray writes 0 as the
        // second int.
        dest.writeInt(showFatalErrorMessage ? 1 : 0);
        dest.writeInt(settingsTrayOpen ? 1 : 0);
        dest.writeInt(advancedFeatureTrayOpen ? 1 : 0);
        dest.writeInt(autoExposureEnabled ? 1 : 0);
        dest.writeInt(whiteBalanceLockEnabled ? 1 : 0);
        dest.writeInt(autoFocusEnabled ? 1 : 0);
        dest.writeInt(advancedFeaturePanelOpen ? 1 : 0);
        dest.writeInt(this.removeSettingsBar ? 1 : 0);
        dest.writeInt(this.removeNavBar ? 1 : 0);
        dest.writeInt(this.removeBottomBar ? 1 : 0);
        dest.writeInt(previewHeight);
        dest.writeInt(bottomBarHeight);
        dest.writeString(thumbnailImageUUID);
        // focusMode here and flashMode at the end are written by constant name and restored with
        // valueOf.
        dest.writeString(focusMode.name());
        dest.writeInt(advancedISOValue);
        dest.writeInt(advancedExposureCompensation);
        dest.writeLong(advancedExposureTimeValue);
        dest.writeString(lastCameraActive);
        dest.writeInt(isBigButtonMode ? 1 : 0);
        dest.writeInt(captureFormat);
        dest.writeFloat(focalDistance);
        dest.writeInt(whiteUIEnabled ? 1 : 0);
        dest.writeInt(supportedHardwareLevel);
        dest.writeInt(manualSensorAvailable ? 1 : 0);
        dest.writeInt(rawAvailable ? 1 : 0);
        dest.writeInt(showPreviewCover ? 1 : 0);
        dest.writeInt(supportsExposureCompensation ? 1 : 0);
        dest.writeInt(supportsExposureTime ? 1 : 0);
        dest.writeInt(supportsFocalDistance ? 1 : 0);
        dest.writeInt(supportsISO ? 1 : 0);
        dest.writeInt(flashAvailable ? 1 : 0);
        dest.writeInt(amountOfCameras);
        dest.writeString(flashMode.name());
        dest.writeString(gridOverlayMode);
    }

    // setChanged is required because Observable.notifyObservers calls no one unless the changed
    // mark is set. Observers receive a null argument and must check the trigger getters. The
    // resets run only after every observer returns, so an observer that defers its read, for
    // example to another thread, sees the flags already false.
    synchronized public void forceObserverUpdate() {
        setChanged();
        notifyObservers();

        // Every trigger is cleared whether or not it was set. A trigger raised without notifying,
        // as by setAdvancedISOValue, is therefore reported by the next notification and then
        // dropped.
        this.triggerHidePreviewCover = false;
        this.triggerFocusSuccess = false;
        this.triggerSetThumbnailImage = false;
        this.triggerOnShutter = false;
        this.triggerResetAnchors = false;
        this.triggerSettingsTrayAnimation = false;
        this.triggerRotateIcons = false;
        this.triggerFocusModeUpdate = false;
        this.triggerAdvancedFeatureTrayAnimation = false;
        this.triggerAdvancedFeaturePanelAnimation = false;
        this.triggerAutoButtonChange = false;
        this.triggerAdvancedSliderTextChange = false;
        this.triggerManualSensorAvailableSet = false;
        this.triggerSwitchButtonClickable = false;
        this.triggerGridOverlayChange = false;
        this.triggerUpdateCameraButton = false;
        this.triggerUIRefresh = false;
        this.triggerLayoutChange = false;
        this.triggerFlashIcon = false;
        this.triggerBigButtonChange = false;
        this.triggerWhiteBalanceButtonChange = false;
        this.showFatalErrorMessage = false;
        this.triggerManualControlsSet = false;
        this.triggerFlashAvailableChange = false;
        this.hideCameraSwitchButton = false;
    }

    synchronized public boolean getShowSwitchCameraButton() {
        // Queries the platform camera API on every call instead of using amountOfCameras. It also
        // requires switchCameraEnabled, which toggleSettingsTray flips along with the tray state.
        return this.switchCameraEnabled && Camera.getNumberOfCameras() > 1;
    }

    synchronized public CameraSettings.FLASH_MODES getFlashMode() {
        return flashMode;
    }

    synchronized public void setFlashMode(CameraSettings.FLASH_MODES flashMode) {
        // A null mode would make the next writeToParcel throw at flashMode.name().
        this.flashMode = flashMode;
        this.triggerFlashIcon = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerFlashIcon() {
        return this.triggerFlashIcon;
    }

    synchronized public String getOverlayMode() {
        return gridOverlayMode;
    }

    synchronized public void setGridOverlayMode(String gridOverlayMode) {
        this.gridOverlayMode = gridOverlayMode;
        this.triggerGridOverlayChange = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerGridOverlayChange() {
        return this.triggerGridOverlayChange;
    }

    synchronized public boolean getTriggerUpdateCameraButton() {
        return this.triggerUpdateCameraButton;
    }

    synchronized public int getCameraIndex() {
        return this.cameraIndex;
    }

    synchronized public void setCameraIndex(int cameraIndex) {
        // Notifies without a trigger flag, so observers must compare the index themselves. The
        // index is neither parceled nor persisted.
        this.cameraIndex = cameraIndex;
        forceObserverUpdate();
    }

    synchronized public boolean getIsBigButtonMode() {
        return isBigButtonMode;
    }

    synchronized public void setIsBigButtonMode(boolean isBigButtonMode) {
        this.isBigButtonMode = isBigButtonMode;
        this.triggerBigButtonChange = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerBigButtonChange() {
        return this.triggerBigButtonChange;
    }

    //Hides the ability to switch cameras
    synchronized public void setAmountOfCameras(int amountOfCameras) {
        this.amountOfCameras = amountOfCameras;
        // Only a count below two notifies. With 1, the hide flag is raised and reported; with 3,
        // the count is stored silently. The flag is cleared right after the notification, so later
        // reads return false.
        if (amountOfCameras < 2) {
            this.hideCameraSwitchButton = true;
            forceObserverUpdate();
        }

    }

    synchronized public int getAmountOfCameras() {
        return this.amountOfCameras;
    }

    synchronized public boolean getTriggerHideCameraSwitchButton() {
        return this.hideCameraSwitchButton;
    }

    synchronized public CameraSettings.CameraState getCameraState() {
        return this.cameraState;
    }

    // Stored silently. Observers see the new state only if they read it during some later
    // notification.
    synchronized public void setCameraState(CameraSettings.CameraState cameraState) {
        this.cameraState = cameraState;
    }

    // Sets both triggerLayoutChange and triggerUIRefresh, so observers handle the new measurements
    // and a full refresh in the same notification.
    synchronized public void setLayoutMeasurements(boolean removeSettingsBar,
                                                   boolean removeBottomBar,
                                                   boolean removeNavBar,
                                                   int previewHeight,
                                                   int bottomBarHeight) {
        this.removeSettingsBar = removeSettingsBar;
        this.removeBottomBar = removeBottomBar;
        this.previewHeight = previewHeight;
        this.bottomBarHeight = bottomBarHeight;
        this.removeNavBar = removeNavBar;
        this.triggerLayoutChange = true;
        this.triggerUIRefresh = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerLayoutChange() {
        return this.triggerLayoutChange;
    }

    synchronized public int getPreviewHeight() {
        return this.previewHeight;
    }

    synchronized public boolean getRemoveSettingsBar() {
        return this.removeSettingsBar;
    }

    synchronized public boolean getRemoveNavBar() {
        return this.removeNavBar;
    }

    synchronized public boolean getRemoveBottomBar() {
        return this.removeBottomBar;
    }

    synchronized public int getBottomBarHeight() {
        return this.bottomBarHeight;
    }

    synchronized public void showPreviewCover() {
        // Showing notifies without a trigger, so observers detect it through getShowPreviewCover.
        // Only hiding raises triggerHidePreviewCover.
        this.showPreviewCover = true;
        forceObserverUpdate();
    }

    synchronized public boolean getShowPreviewCover() {
        return this.showPreviewCover;
    }

    synchronized public void hidePreviewCover() {
        this.showPreviewCover = false;
        this.triggerHidePreviewCover = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerHidePreviewCover() {
        return this.triggerHidePreviewCover;
    }

    synchronized public void setFocusSucceeded(boolean success) {
        // Notifies only on a change. Going from false to true notifies once, and a repeated true
        // does nothing, so observers never get the same focus result twice.
        if (this.focusSucceeded != success) {
            this.focusSucceeded = success;
            this.triggerFocusSuccess = true;
            forceObserverUpdate();
        }
    }

    private boolean focusSucceeded;

    synchronized public void setIsPreFocus(boolean preFocus) {
        // Stored without notifying observers.
        this.isPreFocus = preFocus;
    }

    synchronized public boolean getIsPreFocus() {
        return this.isPreFocus;
    }

    private boolean isPreFocus;

    synchronized public boolean getFocusSucceeded() {
        return this.focusSucceeded;
    }

    synchronized public boolean getTriggerFocusSuccess() {
        return this.triggerFocusSuccess;
    }

    //FATAL ERROR**************************************************************************
    synchronized public void setShouldShowFatalErrorMessage() {
        // showFatalErrorMessage also serves as the trigger, and forceObserverUpdate resets it.
        // Observers must act on it during this notification.
        this.showFatalErrorMessage = true;
        forceObserverUpdate();
    }

    synchronized public boolean getShowFatalErrorMessage() {
        return (this.showFatalErrorMessage);
    }
    //FATAL ERROR**************************************************************************

    //THUMBNAIL MANAGEMENT***************************************************************
    synchronized public void setThumbnailImageId(String thumbnailImageId) {
        // The new id replaces the one loaded from settings, and storeCameraState saves it.
        this.thumbnailImageUUID = thumbnailImageId;
        this.triggerSetThumbnailImage = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerSetThumbnailImage() {
        return this.triggerSetThumbnailImage;
    }

    synchronized public String getThumbnailImageUUID() {
        return this.thumbnailImageUUID;
    }
    //End Camera Thumbnail Management

    //ON SHUTTER****************************************************************************
    synchronized public void onShutter() {
        // Carries no state beyond the trigger. Observers learn of the shutter event only during
        // this notification.
        this.triggerOnShutter = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerOnShutter() {
        return this.triggerOnShutter;
    }
    //END ON SHUTTER************************************************************************

    //ADVANCED FEATURE TRAY******************************************************************
    //Note: Triggering this will hard-set the flag to opposite.
    synchronized public void toggleAdvanceTray() {
        // Unlike the settings tray, this does not change switchCameraEnabled.
        this.advancedFeatureTrayOpen = !this.advancedFeatureTrayOpen;
        this.triggerAdvancedFeatureTrayAnimation = true;

        forceObserverUpdate();
    }
    //END ADVANCED FEATURE TRAY ****************************************************************

    //ADVANCED FEATURE PANEL******************************************************************
    synchronized public void toggleAdvancePanel() {
        this.advancedFeaturePanelOpen = !this.advancedFeaturePanelOpen;
        this.triggerAdvancedFeaturePanelAnimation = true;
        forceObserverUpdate();
    }
    //END ADVANCED FEATURE PANEL ****************************************************************

    //Reset Anchors *****************************************************************************
    synchronized public void resetAnchors() {
        // A pure event with no stored value, like onShutter.
        this.triggerResetAnchors = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerResetAnchors() {
        return this.triggerResetAnchors;
    }

    //Settings Tray Management *****************************************************************
    synchronized public void toggleSettingsTray() {
        this.settingsTrayOpen = !this.settingsTrayOpen;
        // Keeps switchCameraEnabled opposite to settingsTrayOpen, as long as both start at their
        // defaults of true and false.
        this.switchCameraEnabled = !this.switchCameraEnabled;
        this.triggerSettingsTrayAnimation = true;

        forceObserverUpdate();
    }

    synchronized public boolean getTriggerSettingsTrayAnimation() {
        return this.triggerSettingsTrayAnimation;
    }

    synchronized public boolean getSettingsTrayOpen() {
        return this.settingsTrayOpen;
    }
    // END Settings Tray Management *****************************************************************

    synchronized public boolean getTriggerAdvancedFeatureTrayAnimation() {
        return this.triggerAdvancedFeatureTrayAnimation;
    }

    synchronized public boolean getAdvancedFeatureTrayOpen() {
        return this.advancedFeatureTrayOpen;
    }

    synchronized public boolean getTriggerAdvancedFeaturePanelAnimation() {
        return this.triggerAdvancedFeaturePanelAnimation;
    }

    synchronized public boolean getAdvancedFeaturePanelOpen() {
        return this.advancedFeaturePanelOpen;
    }

    // Icon rotation ****************************************************************************
    synchronized public int getCaptureOrientationDegrees() {
        return this.captureOrientationDegrees;
    }

    synchronized public void setCaptureOrientationDegrees(int captureOrientationDegrees) {
        this.captureOrientationDegrees = captureOrientationDegrees;
        // The new view rotation is derived from the previous one and the new capture orientation,
        // so each call builds on the last result. currentViewRotation starts at 0 and is not
        // parceled.
        this.currentViewRotation = CameraUtility.getDestinationRotation(this.currentViewRotation, this.captureOrientationDegrees);
        this.triggerRotateIcons = true;
        forceObserverUpdate();
    }

    //SENSOR ORIENTATION
    synchronized public int getSensorOrientation() {
        return sensorOrientation;
    }

    synchronized public void setSensorOrientation(int sensorOrientation) {
        this.sensorOrientation = sensorOrientation;
    }
    //SENSOR ORIENTATION

    synchronized public int getDisplayOrientationDegrees() {
        return this.displayOrientationDegrees;
    }

    synchronized public void setDisplayOrientationDegrees(int degrees) {
        this.displayOrientationDegrees = degrees;
    }

    synchronized public int getCurrentViewRotation() {
        return this.currentViewRotation;
    }

    synchronized public boolean getTriggerRotateIcons() {
        return this.triggerRotateIcons;
    }

    //Front -Facing CAMERA
    synchronized public boolean getIsFrontFacingCamera() {
        return isFrontFacingCamera;
    }

    synchronized public void setIsFrontFacingCamera(boolean isFrontFacingCamera) {
        this.isFrontFacingCamera = isFrontFacingCamera;
    }

    //FOCUS
    synchronized public void updateFocusMode(CameraSettings.FocusMode focusMode) {
        // A null mode would make the next writeToParcel throw at focusMode.name().
        this.focusMode = focusMode;
        this.triggerFocusModeUpdate = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerFocusModeUpdate() {
        return triggerFocusModeUpdate;
    }

    synchronized public CameraSettings.FocusMode getFocusMode() {
        return focusMode;
    }
    //FOCUS

    //LAST CAMERA ACTIVE
    synchronized public String getLastCameraActive() {
        return lastCameraActive;
    }

    synchronized public void setLastCameraActive(String lastCameraActive) {
        // Notifies without a trigger. The value is persisted by storeCameraState.
        this.lastCameraActive = lastCameraActive;
        forceObserverUpdate();
    }

    //ISO VALUE
    synchronized public int getAdvancedISOValue() {
        return advancedISOValue;
    }

    synchronized public void setAdvancedISOValue(int ISO) {
        // Raises the slider text trigger without notifying. Observers see it with the next
        // notification from any setter, such as setAdvancedISOString.
        this.advancedISOValue = ISO;
        this.triggerAdvancedSliderTextChange = true;
    }

    // EXPOSURE COMPENSATION
    synchronized public int getAdvancedExposureCompensation() {
        return advancedExposureCompensation;
    }

    synchronized public void setAdvancedExposureCompValue(int exposureCompensation) {
        // Same deferred trigger as setAdvancedISOValue: it waits for the next notification.
        this.advancedExposureCompensation = exposureCompensation;
        this.triggerAdvancedSliderTextChange = true;
    }

    //EXPOSURE TIME
    synchronized public long getAdvancedExposureTimeValue() {
        return advancedExposureTimeValue;
    }

    synchronized public void setAdvancedExposureTimeValue(long ExposureTime) {
        // Same deferred trigger as setAdvancedISOValue: it waits for the next notification.
        this.advancedExposureTimeValue = ExposureTime;
        this.triggerAdvancedSliderTextChange = true;
    }

    //CAPTURE FORMAT
    synchronized public int getCaptureFormat() {
        return this.captureFormat;
    }

    synchronized public void setCaptureFormat(int captureFormat) {
        // Notifies with no trigger flag, so observers must compare the format themselves.
        this.captureFormat = captureFormat;
        forceObserverUpdate();
    }

    //Focal Distance
    synchronized public float getFocalDistance() {
        return focalDistance;
    }

    synchronized public void setFocalDistance(float focalDistance) {
        // Unlike the other three value setters, this one notifies immediately along with the
        // slider text trigger.
        this.focalDistance = focalDistance;
        this.triggerAdvancedSliderTextChange = true;
        forceObserverUpdate();
    }

    //WHITE UI MODE
    synchronized public boolean getIsWhiteUIEnabled() {
        return this.whiteUIEnabled;
    }

    synchronized public void toggleIsWhiteUIEnabled() {
        // Reuses triggerUIRefresh rather than a dedicated flag, so observers run a full refresh
        // for a color change.
        this.whiteUIEnabled = !this.whiteUIEnabled;
        this.triggerUIRefresh = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerUIRefresh() {
        return this.triggerUIRefresh;
    }

    synchronized public boolean getTriggerWhiteBalanceButtonChange() {
        return this.triggerWhiteBalanceButtonChange;
    }
    //END WHITE UI MODE

    //MANUAL CONTROLS CAPABILITIES
    synchronized public int getSupportedHardwareLevel() {
        return this.supportedHardwareLevel;
    }

    synchronized public void setSupportedHardwareLevel(int level) {
        // Persisted and parceled. Unlike setManualSensorAvailable, it notifies without a trigger.
        this.supportedHardwareLevel = level;
        forceObserverUpdate();
    }

    synchronized public boolean getManualSensorAvailable() {
        return this.manualSensorAvailable;
    }

    synchronized public void setManualSensorAvailable(boolean manualSensorAvailable) {
        this.manualSensorAvailable = manualSensorAvailable;
        this.triggerManualSensorAvailableSet = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerManualSensorAvailableSet() {
        return this.triggerManualSensorAvailableSet;
    }

    synchronized public boolean getRawAvailable() {
        return this.rawAvailable;
    }

    synchronized public void setRawAvailable(boolean rawAvailable) {
        this.rawAvailable = rawAvailable;
        forceObserverUpdate();
    }
    //END MANUAL CONTROLS CAPABILITIES

    synchronized public AdvancedCameraController.ADVANCED_FEATURE getSelectedAdvancedFeature() {
        return this.selectedAdvancedFeature;
    }

    synchronized public void setSelectedAdvancedFeature(AdvancedCameraController.ADVANCED_FEATURE feature) {
        // Stored silently and not parceled, so a model rebuilt from a Parcel returns to
        // EXPOSURE_COMP.
        this.selectedAdvancedFeature = feature;
    }

    //AUTO CONTROLS
    synchronized public void toggleAutoFocus() {
        // The auto toggles notify without a trigger. triggerAutoButtonChange is a separate call
        // that raises one.
        this.autoFocusEnabled = !this.autoFocusEnabled;
        forceObserverUpdate();
    }

    synchronized public void toggleAutoExposure() {
        this.autoExposureEnabled = !this.autoExposureEnabled;
        forceObserverUpdate();
    }

    synchronized public void triggerAutoButtonChange() {
        this.triggerAutoButtonChange = true;
        forceObserverUpdate();
    }

    //Manual Control
    synchronized public void toggleFocalDistance() {
        // The four manual toggles flip their flag silently: no trigger, no notification, and no
        // parceling.
        this.focalDistanceEnabled = !this.focalDistanceEnabled;
    }

    synchronized public void toggleIso() {
        this.isoEnabled = !this.isoEnabled;
    }

    synchronized public void toggleExposureTime() {
        this.exposureTimeEnabled = !this.exposureTimeEnabled;
    }

    synchronized public void toggleExposureCompensation() {
        this.exposureCompensationEnabled = !this.exposureCompensationEnabled;
    }

    //Getters
    synchronized public boolean getExposureTimeEnabled() {
        return this.exposureTimeEnabled;
    }

    synchronized public boolean getAutoFocusEnabled() {
        return this.autoFocusEnabled;
    }

    synchronized public boolean getTriggerAutoButtonChange() {
        return this.triggerAutoButtonChange;
    }

    synchronized public boolean getExposureCompensationEnabled() {
        return this.exposureCompensationEnabled;
    }

    synchronized public boolean getIsoEnabled() {
        return this.isoEnabled;
    }

    synchronized public boolean getFocalDistanceEnabled() {
        return this.focalDistanceEnabled;
    }
    //END AUTO CONTROLS

    //WHITE BALANCE LOCK
    synchronized public void toggleWhiteBalanceLock() {
        // whiteBalanceLockEnabled is parceled but not saved to settings.
        this.whiteBalanceLockEnabled = !this.whiteBalanceLockEnabled;
        this.triggerWhiteBalanceButtonChange = true;
        forceObserverUpdate();
    }

    synchronized public boolean getIsWhiteBalanceLockEnabled() {
        return this.whiteBalanceLockEnabled;
    }
    //END WHITE BALANCE LOCK

    synchronized public boolean getTriggerAdvancedSliderTextChange() {
        return this.triggerAdvancedSliderTextChange;
    }

    //Slider Position Values
    synchronized public int getAdvancedExposureTimeSlider() {
        return advancedExposureTimeSlider;
    }

    synchronized public void setAdvancedExposureTimeSlider(int exposureTimeValue) {
        // Slider setters store positions only. The matching string setters are the ones that
        // notify.
        this.advancedExposureTimeSlider = exposureTimeValue;
    }

    synchronized public int getAdvancedExposureCompensationSlider() {
        return advancedExposureCompensationSlider;
    }

    synchronized public void setAdvancedExposureCompensationSlider(int exposureCompensationValue) {
        this.advancedExposureCompensationSlider = exposureCompensationValue;
    }

    synchronized public int getAdvancedFocalDistanceSlider() {
        return advancedFocalDistanceSlider;
    }

    synchronized public void setAdvancedFocalDistanceSlider(int FocalDistanceValue) {
        this.advancedFocalDistanceSlider = FocalDistanceValue;
    }

    synchronized public int getAdvancedISOSlider() {
        return advancedISOSlider;
    }

    synchronized public void setAdvancedISOSlider(int ISOValue) {
        this.advancedISOSlider = ISOValue;
    }

    //String Text Values
    synchronized public String getAdvancedExposureTimeString() {
        return advancedExposureTimeString;
    }

    synchronized public void setAdvancedExposureTimeString(String exposureTimeString) {
        // All three string setters raise the same slider text trigger, so observers cannot tell
        // from the trigger which string changed.
        this.advancedExposureTimeString = exposureTimeString;
        this.triggerAdvancedSliderTextChange = true;
        forceObserverUpdate();
    }

    synchronized public String getAdvancedExposureCompensationString() {
        return advancedExposureCompensationString;
    }

    synchronized public void setAdvancedExposureCompensationString(String exposureCompensationString) {
        this.advancedExposureCompensationString = exposureCompensationString;
        this.triggerAdvancedSliderTextChange = true;
        forceObserverUpdate();
    }

    synchronized public String getAdvancedISOString() {
        return advancedISOString;
    }

    synchronized public void setAdvancedISOString(String ISOString) {
        this.advancedISOString = ISOString;
        this.triggerAdvancedSliderTextChange = true;
        forceObserverUpdate();
    }

    //SWITCH BUTTON
    synchronized public void triggerSwitchButtonClickable() {
        // An event-only call. Observers must read the trigger during this notification.
        this.triggerSwitchButtonClickable = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerSwitchButtonClickable() {
        return this.triggerSwitchButtonClickable;
    }
    //SWITCH BUTTON


    //MANUAL CONTROLS SET
    synchronized public void triggerManualControlsSet() {
        this.triggerManualControlsSet = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerManualControlsSet() {
        return this.triggerManualControlsSet;
    }
    //MANUAL CONTROLS SET

    //FLASH MODES
    synchronized public boolean getFlashAvailable() {
        return flashAvailable;
    }

    synchronized public void setFlashAvailable(boolean flashAvailable) {
        // flashAvailable is parceled but not saved to settings.
        this.flashAvailable = flashAvailable;
        this.triggerFlashAvailableChange = true;
        forceObserverUpdate();
    }

    synchronized public boolean getTriggerFlashAvailableChange() {
        return this.triggerFlashAvailableChange;
    }

    // Not synchronized, unlike the other setters, so the field write happens outside the lock.
    // forceObserverUpdate still takes the lock for the notification.
    public void setIsCaptureButtonPressed(boolean isCaptureButtonPressed) {
        this.isCaptureButtonPressed = isCaptureButtonPressed;
        forceObserverUpdate();
    }

    public boolean getIsCaptureButtonPressed() {
        return this.isCaptureButtonPressed;
    }

    synchronized public int getCameraSessionId() {
        return this.cameraSessionId;
    }

    synchronized public void setCameraSessionId(int cameraSessionId) {
        // Stored silently and not parceled.
        this.cameraSessionId = cameraSessionId;
    }


}
