/*
 * Connects the camera activity, the CameraModel behind the UI and a CameraController that does the
 * camera work. UI actions update the model and then queue jobs on the controller's job queue. The
 * listener objects given to the controller receive this instance, and the callbacks such as
 * onShutter and onAutoFocus forward results to the model. Lifecycle calls come in pairs: onResume
 * re-enables the queue, queues camera setup and registers the local receivers, and onPause shuts
 * the camera down and unregisters them. onDestroy removes the screen receiver, which is registered
 * only for lock-screen launches.
 */
package com.galledor.cam.oldcamera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.LocationHandler;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.navigation.NavigationBaseActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.sync.DBManager;
import com.galledor.cam.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.List;

import com.galledor.cam.R;

public class CameraViewController
{
    static final String logTag = CameraViewController.class.getSimpleName();

    CameraModel model;
    /**
     * The activity is held only weakly; the application context is kept strongly and passed to the
     * CameraController.
     */
    final WeakReference<Activity> activityRef;

    CameraController cameraController;
    private final Context appContext;
    private LocationHandler.VscoLocationListener locationListener;
    private OrientationEventListener orientationListener;

    private int screenWidth;
    private int screenHeight;
    private int headerHeight;
    private int bottomBarMinSize;
    private int bottomBarTargetSize;

    /**
     * The three receivers are registered in onResume under the actions new_thumbnail, delete_image
     * and new_image, and removed in onPause.
     */
    private final BroadcastReceiver thumbnailReceiver = new NewThumbnailReceiver(this);
    private final BroadcastReceiver deleteReceiver = new ImageChangeReceiver(this);
    private final BroadcastReceiver newImageReceiver = new ImageChangeReceiver(this);

    /**
     * Order matters here: the lock-screen flag is stored in the model before loadLastTakenPhotoId
     * reads it, and the screen measurements are read before updateLayoutMeasurements uses them.
     */
    public CameraViewController(CameraModel cameraModel, Activity activity)
    {
        model = cameraModel;
        appContext = activity.getApplicationContext();

        activityRef = new WeakReference<>(activity);
        Intent intent = activity.getIntent();
        String action = intent.getAction();

        // The launched-from-history flag marks a relaunch. In that case the secure
        // extras are ignored in the next lines.
        boolean launchedFromRecentApps = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        // A secure launch is recognized either by the secure still-image camera action or by a
        // true secure_camera extra.
        boolean launchedFromSecuredLockScreen = MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE.equals(action) || intent.getBooleanExtra("secure_camera", false);
        launchedFromSecuredLockScreen = launchedFromSecuredLockScreen && !launchedFromRecentApps;
        model.setLaunchedFromSecuredLockScreen(launchedFromSecuredLockScreen);

        // show over the lock screen and listen for the screen going off or being unlocked
        if (launchedFromSecuredLockScreen)
        {
            WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            activity.getWindow().setAttributes(winParams);
            // screenReceiver is declared further down but, as a field initializer, is already set
            // when the constructor body runs; onDestroy undoes these two registrations.
            activity.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            activity.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        }
        // The last photo id is loaded here only when the NAVIGATION flag is off.
        if (!VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            loadLastTakenPhotoId(activity);
        }

        initLocationListener(activity);

        orientationListener = new CameraOrientationListener(this, activity);


        cameraController = new CameraController(
                new PreviewSizeListener(this),
                new PreviewAvailableListener(this),
                new ShutterListener(this),
                new AutoFocusListener(this),
                new FatalErrorListener(this),
                model.getCameraSettingsManager(),
                model,
                appContext);

        screenWidth = Utility.getScreenWidth(activity);
        screenHeight = Utility.getScreenHeight(activity);
        headerHeight = activity.getResources().getDimensionPixelSize(R.dimen.header_height);
        bottomBarMinSize = activity.getResources().getDimensionPixelSize(R.dimen.camera_bottom_bar_min_size);
        bottomBarTargetSize = activity.getResources().getDimensionPixelSize(R.dimen.camera_bottom_bar_target_size);

        // Starts with a 3:4 preview ratio, so the preview is 4/3 of the screen width tall.
        updateLayoutMeasurements(3, 4);
    }

    /**
     * On a secure lock-screen launch this does nothing, so the last photo id is never fetched
     * there.
     */
    final void loadLastTakenPhotoId(Context context)
    {
        if (!model.getLaunchedFromSecuredLockScreen())
        {
            DBManager.getLastTakenPhotoId(context, new LastTakenPhotoIdCallback(this));
        }
    }

    public void onPause(Context context)
    {
        if (locationListener != null)
        {
            locationListener.release();
            locationListener = null;
        }

        // close down the camera
        model.showPreviewCover();
        cameraController.shutdown();
        model.resetAnchors();

        try
        {
            // Each unregister has its own try, so a logged IllegalArgumentException on one still
            // lets the other receivers be removed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(thumbnailReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(deleteReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(newImageReceiver);
        }
        catch (IllegalArgumentException e)
        {
            C.exe(logTag, "Failed to unregister receiver.", e);
        }

        // Orientation updates stop while paused and start again in onResume.
        orientationListener.disable();
    }

    public void onResume(Context context)
    {
        initLocationListener(context);

        // restart the job queue and set the camera up again
        cameraController.jobQueue.clear();
        // The queue is cleared and enabled before SetupCameraJob is queued, so setup comes first
        // among the jobs queued after resume.
        cameraController.jobQueue.setEnabled(true);
        cameraController.jobQueue.queueData(new SetupCameraJob(cameraController));

        LocalBroadcastManager.getInstance(context).registerReceiver(thumbnailReceiver, new IntentFilter("new_thumbnail"));
        LocalBroadcastManager.getInstance(context).registerReceiver(deleteReceiver, new IntentFilter("delete_image"));
        LocalBroadcastManager.getInstance(context).registerReceiver(newImageReceiver, new IntentFilter("new_image"));

        orientationListener.enable();

        // Pushes the current model state to its observers once the receivers and listeners are
        // back in place.
        model.forceObserverUpdate();
    }

    public void toggleSettingsTray()
    {
        model.toggleSettingsTray();
    }

    /**
     * The model changes the flash mode before SetFlashModeJob is queued.
     */
    public void cycleFlashMode(Context context)
    {
        model.cycleFlashMode(context);
        cameraController.jobQueue.queueData(new SetFlashModeJob(cameraController));
    }

    public void cycleOverlayMode(Context context)
    {
        model.cycleOverlayMode(context);
    }

    public void toggleBigButtonMode(Context context)
    {
        model.toggleBigButtonMode(context);
    }

    /**
     * Example with a 1080x1920 screen, a 144 pixel header, a target of 400 and a minimum of 300.
     * previewHeight = 4 * 1080 / 3 = 1440, screenPreviewDiff = 480 and screenBottomBarDiff = 336.
     * 480 is not closer to 400 than 336, so big button mode is off and the bar is max(336, 300) =
     * 336.
     */
    final void updateLayoutMeasurements(float previewAspectX, float previewAspectY)
    {
        int previewHeight = (int) (previewAspectY * screenWidth / previewAspectX);
        int screenPreviewDiff = screenHeight - previewHeight;
        int screenBottomBarDiff = screenPreviewDiff - headerHeight;

        boolean useBigButtonMode = CameraUtils.isCloserTo(screenBottomBarDiff,
                screenPreviewDiff, bottomBarTargetSize);
        int bottomBarSize = CameraUtils.chooseMaxDimension(useBigButtonMode,
                screenBottomBarDiff, screenPreviewDiff, bottomBarMinSize);

        model.setLayoutMeasurements(useBigButtonMode, previewHeight, bottomBarSize);
    }

    /**
     * Hides the cover shown in onPause or switchCamera and passes the focus mode to the model.
     */
    public void onPreviewAvailable(CameraController.FocusMode focusMode)
    {
        model.hidePreviewCover();
        model.updateFocusMode(focusMode);
    }

    public void onShutter()
    {
        model.onShutter();
    }

    /**
     * A failed focus leaves the model unchanged; only a success is recorded.
     */
    public void onAutoFocus(boolean success)
    {
        if (success)
        {
            model.setFocusSucceeded(true);
        }
    }

    public void onFatalError()
    {
        model.setShouldShowFatalErrorMessage();
    }

    /**
     * Any existing listener is released before a new one replaces it; onPause also sets it to
     * null, so the constructor and onResume each create a fresh one.
     */
    private void initLocationListener(Context context)
    {
        if (locationListener != null)
        {
            locationListener.release();
        }
        //noinspection MagicNumber
        locationListener = LocationHandler.getInstance().initListener(context, false, 1000L, 50.0F);
    }

    public CameraModel getModel()
    {
        return model;
    }

    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    /**
     * Matches the constructor, which registered the screen receiver only for a secure launch.
     */
    public void onDestroy(Activity activity)
    {
        if (model.getLaunchedFromSecuredLockScreen())
        {
            try
            {
                activity.unregisterReceiver(screenReceiver);
            }
            catch (IllegalArgumentException e)
            {
                C.exe(logTag, "Failed to unregister receiver.", e);
            }
        }
    }

    /**
     * There are three exits. A secure launch just finishes, the NAVIGATION flag closes the camera
     * view or returns to NavigationBaseActivity, and otherwise the library grid opens with the
     * drawer closed.
     */
    public void handleClosingCameraActivity(Activity activity)
    {
        if (model.getLaunchedFromSecuredLockScreen())
        {
            activity.finish();
        }
        else if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION))
        {
            if (activity instanceof NavigationBaseActivity)
            {
                ((NavigationBaseActivity) activity).closeCameraView();
            }
            else
            {
                Intent i = new Intent(activity, NavigationBaseActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("isOpenedFromCamera", true);
                activity.startActivity(i);
                activity.finish();
                Utility.setTransition(activity, Utility.Side.Bottom, true);
            }
        }
        else
        {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("drawer_open", VscoSidePanelActivity.InitialDrawerState.CLOSED.toString());
            intent.putExtra("OPEN_LIBRARY_SECTION_INTENT", true);
            intent.putExtra("BACK FROM CAMERA", true);
            activity.startActivity(intent);
            activity.finish();
            Utility.setTransition(activity, Utility.Side.Top, true);
        }
    }

    /**
     * compareAndSet lets only the caller that flips isCapturing from false to true queue a
     * TakePictureJob; other requests are dropped while it stays true.
     */
    public void takePictureAsync(Context context)
    {
        PictureTakenListener listener = new PictureTakenListener(this, context);
        // only one picture may be in progress at a time
        if (cameraController.isCapturing.compareAndSet(false, true))
        {
            cameraController.jobQueue.queueData(new TakePictureJob(cameraController, listener));
        }
    }

    public void switchCamera(Context context)
    {
        model.showPreviewCover();
        model.cycleCameraIndex(context);
        // Setup is queued only if none is in progress, but the camera index is cycled and the
        // anchors are reset either way.
        if (cameraController.isSettingUp.compareAndSet(false, true))
        {
            cameraController.jobQueue.queueData(new SetupCameraJob(cameraController));
        }
        model.resetAnchors();
    }

    public void onSurfaceHolderAvailable(SurfaceHolder holder)
    {
        // The holder is stored before SurfaceHolderJob is queued, so it is already in place when
        // the job is queued.
        cameraController.surfaceHolder = holder;
        cameraController.jobQueue.queueData(new SurfaceHolderJob(cameraController));
    }

    /**
     * This method and the focus and metering methods below each queue one job and return without
     * waiting for it.
     */
    public void focusMeterAsync(List<Camera.Area> focusOrMeterAreas)
    {
        cameraController.jobQueue.queueData(new FocusMeterJob(cameraController, focusOrMeterAreas));
    }

    public void resetFocusAsync()
    {
        cameraController.jobQueue.queueData(new ResetFocusJob(cameraController));
    }

    public void focusAsync(List<Camera.Area> focusAreas)
    {
        cameraController.jobQueue.queueData(new FocusJob(cameraController, focusAreas));
    }

    public void lockFocusAsync()
    {
        cameraController.jobQueue.queueData(new LockFocusJob(cameraController));
    }

    public void setMeterLockAsync(boolean lock)
    {
        cameraController.jobQueue.queueData(new SetMeterLockJob(cameraController, lock));
    }

    public void meterAsync(List<Camera.Area> meterAreas)
    {
        cameraController.jobQueue.queueData(new MeterJob(cameraController, meterAreas));
    }
}
