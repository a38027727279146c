/*
 * Connects the camera screen's views to a CameraModel and one of two camera back ends, chosen once
 * in the constructor: the Camera2-based AdvancedCameraController when the device supports it,
 * otherwise LegacyCameraController. UI actions either change state on the model or are passed to
 * the controller, and the back-end-specific methods cast the controller to its concrete type, so
 * they only work on the matching kind of device. onResume and onPause must be called in pairs:
 * resume starts the location listener, the camera, three local broadcast receivers and the
 * orientation listener, and pause stops them again. The static updateLayoutMeasurements turns a
 * preview size into bar sizes on the model.
 */
package com.galledor.cam.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.Camera;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;

import com.galledor.logging.C;
import com.galledor.cam.LocationHandler;
import com.galledor.cam.LocationHandler.VscoLocationListener;
import com.galledor.cam.custom_views.AutoFitTextureView;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.Utility;

import java.util.List;

import com.galledor.cam.R;

public class CameraViewController
{
    /**
     * Log tag used when unregistering a receiver fails in onPause.
     */
    final static String TAG = CameraViewController.class.getSimpleName();

    /**
     * Registered in onResume for the "new_thumbnail", "delete_image" and "new_image" actions and
     * removed in onPause; the two change receivers are separate instances, one for each action.
     */
    private final BroadcastReceiver thumbnailReceiver = new ThumbnailBroadcastReceiver(this);
    private final BroadcastReceiver deleteImageReceiver = new ChangeReceiver(this);
    private final BroadcastReceiver newImageReceiver = new ChangeReceiver(this);

    CameraModel model;
    private OrientationEventListener orientationListener;
    /**
     * Set once in the constructor; its concrete type decides which of the legacy and advanced
     * methods below may be called.
     */
    CameraControls cameraController;

    /**
     * Pixel sizes read once in the constructor and used only by updateLayoutMeasurements.
     */
    int screenWidth, screenHeight;
    int headerHeight;
    int cameraBottomBarMinSize;
    int advancedBottomBarTargetSize;
    /**
     * Zero when the device has a hardware back key; see getNavBarHeight.
     */
    int navBarHeight;

    /**
     * Non-null only between onResume and onPause, which releases and clears it.
     */
    private LocationHandler.VscoLocationListener locationListener;

    public CameraViewController(CameraModel cameraModel, View rootView, Activity parentActivity)
    {
        model = cameraModel;

        // Asks the database for the last taken photo id; the answer comes back through a
        // ThumbnailIdListener built around this controller.
        loadLastTakenPhotoId(parentActivity);
        orientationListener = new OrientationListener(this, parentActivity);

        // The choice is made once; later calls such as autoButtonPressed or legacyFocus cast the
        // controller and rely on this same check.
        if (CameraUtility.canDeviceUseCamera2API(parentActivity))
        {
            cameraController = new AdvancedCameraController(
                    parentActivity,
                    (AutoFitTextureView) rootView.findViewById(R.id.camera_preview_surface),
                    model,
                    new ViewPreviewSizeListener(this));
        }
        else
        {
            // The picture save listener and the legacy back end get the application context rather
            // than the activity.
            final Context appContext = parentActivity.getApplicationContext();

            // Each callback object is constructed with this controller; the legacy back end
            // reports preview size, preview start, shutter, focus, fatal errors and finished
            // pictures through them.
            cameraController = new LegacyCameraController(
                    parentActivity.getApplicationContext(),
                    new ViewPreviewSizeForwarder(this),
                    new PreviewAvailableForwarder(this),
                    new ShutterForwarder(this),
                    new AutoFocusForwarder(this),
                    new FatalErrorForwarder(this),
                    new PictureSaveListener(this, appContext),
                    model);
        }

        // Screen and bar sizes are cached here so that updateLayoutMeasurements can read them
        // later.
        screenWidth = Utility.getScreenWidth(parentActivity);
        screenHeight = Utility.getScreenHeight(parentActivity);
        headerHeight = parentActivity.getResources().getDimensionPixelSize(R.dimen.header_height);
        cameraBottomBarMinSize = parentActivity.getResources().getDimensionPixelSize(R.dimen.camera_bottom_bar_min_size);
        advancedBottomBarTargetSize = parentActivity.getResources().getDimensionPixelSize(R.dimen.advanced_camera_bottom_bar_target_size);
        navBarHeight = getNavBarHeight(parentActivity);
    }

    final void loadLastTakenPhotoId(Context context)
    {
        DBManager.getLastTakenPhotoId(context, new ThumbnailIdListener(this));
    }

    /**
     * Tears down in this order: the location listener, then the preview cover is shown before the
     * camera pauses, then the anchors are reset, and last the receivers and the orientation
     * listener are stopped.
     */
    public void onPause(Context context)
    {
        if (locationListener != null)
        {
            locationListener.release();
            locationListener = null;
        }
        // The cover goes up before the camera stops, and onPreviewAvailable hides it again once a
        // new preview is running.
        model.showPreviewCover();
        cameraController.onPause();
        model.resetAnchors();

        // Each unregister has its own try, so a failure is logged without skipping the remaining
        // receivers or the call that disables the orientation listener.
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(thumbnailReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(TAG, "Failed to unregister receiver.", e);
        }
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(deleteImageReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(TAG, "Failed to unregister receiver.", e);
        }
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(newImageReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(TAG, "Failed to unregister receiver.", e);
        }

        orientationListener.disable();
    }

    /**
     * Mirrors onPause: a new location listener is created on every resume because onPause released
     * and cleared the previous one.
     */
    public void onResume(Context context)
    {
        // Restart listener to get new location.
        locationListener = LocationHandler.getInstance().initListener(context, false, 1000L, 50.0F);
        cameraController.onResume();

        LocalBroadcastManager.getInstance(context).registerReceiver(thumbnailReceiver,
                new IntentFilter("new_thumbnail"));
        LocalBroadcastManager.getInstance(context).registerReceiver(deleteImageReceiver,
                new IntentFilter("delete_image"));
        LocalBroadcastManager.getInstance(context).registerReceiver(newImageReceiver,
                new IntentFilter("new_image"));

        orientationListener.enable();
        model.forceObserverUpdate();
    }

    public void toggleSettingsTray()
    {
        model.toggleSettingsTray();
    }

    public void toggleAdvancedFeatureTray()
    {
        model.toggleAdvanceTray();
    }

    public void toggleAdvancedFeaturePanel()
    {
        model.toggleAdvancePanel();
    }

    public void cycleFlashMode()
    {
        cameraController.cycleFlashMode();
    }

    /**
     * Steps to the next entry of CameraSettings.overlayModes and stores it on the model.
     */
    public void cycleOverlayMode()
    {
        String currentOverlayMode = model.getOverlayMode();
        // If the current mode is not in the array, nothing matches and the unchanged mode is
        // written back at the end.
        for (int i = 0; i < CameraSettings.overlayModes.length; i++)
        {
            if (currentOverlayMode.equals(CameraSettings.overlayModes[i]))
            {
                // i is incremented before the modulo, so the last entry wraps around; with three
                // modes, index 2 gives (2+1)%3 = 0.
                currentOverlayMode = CameraSettings.overlayModes[(++i) % CameraSettings.overlayModes.length];
                break;
            }
        }
        model.setGridOverlayMode(currentOverlayMode);
    }

    public void toggleBigButtonMode()
    {
        boolean bigButtonMode = model.getIsBigButtonMode();
        model.setIsBigButtonMode(!bigButtonMode);
    }

    /**
     * Applies the model's nav-bar setting to the window. It reads the setting but does not flip
     * it, so the model must be updated before this is called.
     */
    public void toggleNavBarVisibility(Activity activity)
    {
        boolean hideNavBar = model.getRemoveNavBar();
        // Sticky immersive mode keeps the bars hidden; a swipe shows them only for a short time.
        if (hideNavBar)
        {
            // Hide the navbar.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        else
        {
            // Show navbar.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Called when a preview is running. It removes the cover put up by onPause or switchCamera,
     * records the focus mode the camera supports, and signals the model that the switch button can
     * be used again.
     */
    public void onPreviewAvailable(CameraSettings.FocusMode focusMode)
    {
        model.hidePreviewCover();
        model.updateFocusMode(focusMode);
        model.triggerSwitchButtonClickable();
    }

    public void onShutter()
    {
        model.onShutter();
    }

    /**
     * Only a successful focus changes state: pre-focus ends and success is set. A failure leaves
     * the flags as resetFocusState set them.
     */
    public void onAutoFocus(boolean success)
    {
        if (success)
        {
            // Locked onto target.
            model.setIsPreFocus(false);
            model.setFocusSucceeded(true);
        }
    }

    public void onFatalError()
    {
        model.setShouldShowFatalErrorMessage();
    }

    public CameraModel getModel()
    {
        return model;
    }

    /**
     * Returns 0 when the device has a hardware back key. Otherwise it reads the platform's
     * navigation_bar_height dimension, and still returns 0 when getIdentifier finds no such
     * resource and returns 0.
     */
    public int getNavBarHeight(Context context)
    {
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK))
        {
            return 0;
        }

        Resources resources = context.getResources();
        int resourceID = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        int result = 0;
        if (resourceID > 0)
        {
            result = resources.getDimensionPixelSize(resourceID);
        }
        return result;
    }

    public void takePicture()
    {
        cameraController.takePicture();
    }

    /**
     * Covers the preview and resets the anchors around the switch; the cover stays up until
     * onPreviewAvailable hides it.
     */
    public void switchCamera()
    {
        model.showPreviewCover();
        cameraController.cycleCamera();
        model.resetAnchors();
    }

    /**
     * Needs the Camera2 back end, since every branch casts the controller. Only the feature
     * currently selected on the model is toggled; for any other value nothing is toggled, but the
     * model is still told to update the auto button.
     */
    public void autoButtonPressed()
    {
        switch (model.getSelectedAdvancedFeature())
        {
            case EXPOSURE_COMP:
                ((AdvancedCameraController) cameraController).toggleExposureCompensation();
                break;
            case FOCAL_DISTANCE:
                ((AdvancedCameraController) cameraController).toggleFocalDistance();
                break;
            case EXPOSURE_TIME:
                ((AdvancedCameraController) cameraController).toggleExposureTime();
                break;
            case ISO:
                ((AdvancedCameraController) cameraController).toggleISO();
                break;
        }
        model.triggerAutoButtonChange();
    }

    /**
     * Legacy-only: this method and the legacy methods below cast to LegacyCameraController, so
     * they are only valid when the constructor chose that back end.
     */
    public void onSurfaceHolderAvailable(SurfaceHolder holder)
    {
        ((LegacyCameraController) cameraController).onSurfaceHolderAvailable(holder);
    }

    public void legacyFocusMeter(List<Camera.Area> areas)
    {
        ((LegacyCameraController) cameraController).focusMeterAsync(areas);
    }

    public void resetFocus()
    {
        cameraController.resetCameraFocus();
    }

    public void legacyFocus(List<Camera.Area> areas)
    {
        ((LegacyCameraController) cameraController).focusAsync(areas);
    }

    public void lockFocus(boolean lock)
    {
        cameraController.lockCameraFocus(lock);
    }

    public void setMeterLock(boolean lock)
    {
        cameraController.setMeterLockAsync(lock);
    }

    public void legacyMeter(List<Camera.Area> meteringAreaList)
    {
        ((LegacyCameraController) cameraController).meterAsync(meteringAreaList);
    }

    /**
     * Camera2-only, like the other advanced methods; x and y are passed on unchanged.
     */
    public void setAdvancedFocusRegions(int x, int y)
    {
        ((AdvancedCameraController) cameraController).setFocusRegions(x, y);
    }

    public void toggleAdvancedWhiteBalanceLock()
    {
        ((AdvancedCameraController) cameraController).toggleWhiteBalanceLock();
    }

    public void toggleUIColor()
    {
        model.toggleIsWhiteUIEnabled();
    }

    public void selectAdvancedFeature(AdvancedCameraController.ADVANCED_FEATURE advancedFeature)
    {
        ((AdvancedCameraController) cameraController).selectAdvancedFeature(advancedFeature);
    }

    public void changeAdvancedFeatureProgress(int progress)
    {
        ((AdvancedCameraController) cameraController).setAdvancedFeatureProgress(progress);
    }

    public void setAdvacnedExposureLockRegions(int x, int y)
    {
        ((AdvancedCameraController) cameraController).setExposureRegions(x, y);
    }

    public void setAdvancedMeteringAreas(int x, int y)
    {
        ((AdvancedCameraController) cameraController).setFocusAndExposureRegions(x, y);
    }

    public void onCaptureButtonPressed()
    {
        model.setIsCaptureButtonPressed(true);
    }

    public void onCaptureButtonReleased()
    {
        model.setIsCaptureButtonPressed(false);
    }

    /**
     * Restores the focus flags that onAutoFocus later changes on success: pre-focus on, success
     * off.
     */
    public void resetFocusState()
    {
        model.setIsPreFocus(true);
        model.setFocusSucceeded(false);
    }

    public void resetExposureRegions()
    {
        ((AdvancedCameraController) cameraController).resetExposureRegions();
    }

    public void resetFocusRegions()
    {
        ((AdvancedCameraController) cameraController).resetFocusRegions();
    }

    // Lays out the bars around a preview of the given size, scaled to the screen width.
    static void updateLayoutMeasurements(CameraViewController controller, float width, float height)
    {
        // The preview is scaled to the full screen width, so previewHeight = screenWidth * height
        // / width; for example, a 1080x1920 screen with a 960x1280 preview gives a ratio of 0.75
        // and a previewHeight of 1440.
        float previewRatio = width / height;
        float screenRatio = (float) controller.screenWidth / controller.screenHeight;
        int fullScreenHeight = controller.screenHeight + controller.navBarHeight;
        float fullScreenRatio = (float) controller.screenWidth / fullScreenHeight;
        int previewHeight = (int) (controller.screenWidth * height / width);

        // A preview that matches the screen ratio, or failing that the ratio with the nav bar
        // included, gets the minimum bottom bar size; the two cases differ only in the third flag.
        // The ratios are compared exactly as floats.
        if (screenRatio == previewRatio)
        {
            controller.model.setLayoutMeasurements(true, true, false, previewHeight, controller.cameraBottomBarMinSize);
        }
        else if (fullScreenRatio == previewRatio)
        {
            controller.model.setLayoutMeasurements(true, true, true, previewHeight, controller.cameraBottomBarMinSize);
        }
        else
        {
            // Otherwise the leftover height is shared out. With the 1440 px preview above, 1920 -
            // 1440 = 480 px remain, minus headerHeight for the part below the header, and
            // CameraUtility uses these values to decide whether the settings bar is dropped and
            // how tall the bottom bar is.
            int remainingHeight = controller.screenHeight - previewHeight;
            int remainingHeightBelowHeader = remainingHeight - controller.headerHeight;
            boolean shouldRemoveSettingsBar = CameraUtility.shouldRemoveSettingsBar(
                    remainingHeightBelowHeader, remainingHeight, controller.advancedBottomBarTargetSize);
            int bottomBarHeight = CameraUtility.getBottomBarHeight(
                    shouldRemoveSettingsBar, remainingHeightBelowHeader, remainingHeight, controller.cameraBottomBarMinSize);
            controller.model.setLayoutMeasurements(shouldRemoveSettingsBar, false, false, previewHeight, bottomBarHeight);
        }
    }

    /**
     * Callback through which a chosen preview size is reported as width and height.
     */
    public interface OnPreviewSizeDeterminedListener
    {
        void onPreviewSizeDetermined(int width, int height);
    }
}
