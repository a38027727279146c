/*
 * Drives the older android.hardware.Camera API for the camera screen. Most operations are wrapped
 * in a job and queued on a JobSequencer, and the static helpers below do the actual camera work on
 * the camera field. onResume clears and enables the queue and queues a StartJob; onPause disables
 * and clears it and then releases the camera on the calling thread. Camera settings are read from
 * and written to the shared CameraModel, and results go out through the listeners passed to the
 * constructor.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.CameraPictureTakenEvent;
import com.galledor.cam.grid.DefaultJob;
import com.galledor.cam.grid.JobSequencer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LegacyCameraController implements CameraControls
{
    /**
     * Held weakly, so this controller does not keep the context alive; it is read only when
     * tracking a taken picture.
     */
    final WeakReference<Context> contextRef;
    /**
     * Job queue: disabled during release and cleared both on start and on release.
     */
    final JobSequencer jobSequencer;

    /**
     * Null until openCameraAndStartPreview runs and again after releaseCameraResources; every
     * static helper except updateCaptureOrientation uses it without a null check.
     */
    Camera camera;
    /**
     * Set when takePicture queues a capture and stays set until reset, so no second capture is
     * queued meanwhile; releaseCameraResources and a failed capturePicture clear it.
     */
    volatile AtomicBoolean capturing;

    /**
     * Set when cycleCamera queues a StartJob and cleared at the end of openCameraAndStartPreview,
     * so repeated taps during a switch queue only one restart.
     */
    private volatile AtomicBoolean switchingCamera;
    /**
     * Kept so that bindPreviewDisplay can attach it whenever a camera opens, whether the surface
     * arrived before or after the camera.
     */
    private SurfaceHolder surfaceHolder;

    CameraViewController.OnPreviewSizeDeterminedListener previewSizeListener;
    LegacyCameraController.OnPreviewAvailableListener previewAvailableListener;
    Camera.ShutterCallback shutterCallback;
    Camera.AutoFocusCallback autoFocusCallback;
    LegacyCameraController.OnFatalErrorHandler fatalErrorHandler;
    private LegacyCameraController.OnPictureAvailableListener pictureAvailableListener;

    CameraModel cameraModel;

    public LegacyCameraController(Context context,
                                  CameraViewController.OnPreviewSizeDeterminedListener previewSizeListener,
                                  LegacyCameraController.OnPreviewAvailableListener previewAvailableListener,
                                  Camera.ShutterCallback shutterCallback,
                                  Camera.AutoFocusCallback autoFocusCallback,
                                  LegacyCameraController.OnFatalErrorHandler onFatalErrorHandler,
                                  LegacyCameraController.OnPictureAvailableListener pictureAvailableListener,
                                  CameraModel cameraModel)
    {
        jobSequencer = new JobSequencer();
        capturing = new AtomicBoolean(false);
        switchingCamera = new AtomicBoolean(false);

        this.contextRef = new WeakReference<Context>(context);
        this.previewSizeListener = previewSizeListener;
        this.previewAvailableListener = previewAvailableListener;
        this.shutterCallback = shutterCallback;
        this.autoFocusCallback = autoFocusCallback;
        this.fatalErrorHandler = onFatalErrorHandler;
        this.pictureAvailableListener = pictureAvailableListener;

        this.cameraModel = cameraModel;
    }

    public void startCamera()
    {
        // The queue is cleared before it is enabled, so jobs left over from an earlier session are
        // dropped before the new StartJob.
        jobSequencer.clear();
        jobSequencer.setEnabled(true);
        jobSequencer.queueData(new StartJob(this));
    }

    /**
     * Stops queued work, then runs the release job's doWork and onComplete directly on the
     * caller's thread instead of queueing it, holding the class lock while it runs.
     */
    public void releaseCamera()
    {
        jobSequencer.setEnabled(false);
        jobSequencer.clear();
        DefaultJob releaseJob = new CameraReleaseJob(this);

        synchronized (LegacyCameraController.class)
        {
            releaseJob.onComplete(releaseJob.doWork());
        }
    }

    @Override
    public void takePicture()
    {
        // compareAndSet lets only the first call through until capturing is reset; later calls
        // return without queueing anything.
        if (capturing.compareAndSet(false, true))
        {
            jobSequencer.queueData(new TakePictureJob(this, pictureAvailableListener));
        }
    }

    @Override
    public void cycleCamera()
    {
        // The index moves forward on every call, even while a switch is pending; with two cameras,
        // index 1 becomes (1+1)%2 = 0. openCameraAndStartPreview opens whatever index the model
        // holds when it runs.
        int cameraIndex = (cameraModel.getCameraIndex() + 1) % Camera.getNumberOfCameras();
        cameraModel.setCameraIndex(cameraIndex);
        if (switchingCamera.compareAndSet(false, true))
        {
            jobSequencer.queueData(new StartJob(this));
        }
    }

    @Override
    public void cycleFlashMode()
    {
        // Moves to the next flash mode by ordinal, wrapping the last one back to the first, then
        // queues a job to apply it.
        int flashModeIndex = (cameraModel.getFlashMode().ordinal() + 1) % CameraSettings.FLASH_MODES.values().length;
        cameraModel.setFlashMode(CameraSettings.FLASH_MODES.values()[flashModeIndex]);
        jobSequencer.queueData(new UpdateFlashJob(this));
    }

    @Override
    public void onResume()
    {
        startCamera();
    }

    @Override
    public void onPause()
    {
        releaseCamera();
    }

    @Override
    public void updateOrientation()
    {
        jobSequencer.queueData(new UpdateCaptureOrientationJob(this));
    }

    public void focusMeterAsync(List<Camera.Area> areas)
    {
        jobSequencer.queueData(new FocusMeterJob(this, areas));
    }

    public void focusAsync(List<Camera.Area> areas)
    {
        jobSequencer.queueData(new FocusJob(this, areas));
    }

    public void meterAsync(List<Camera.Area> areas)
    {
        jobSequencer.queueData(new MeterJob(this, areas));
    }

    @Override
    public void setMeterLockAsync(boolean lock)
    {
        jobSequencer.queueData(new SetMeterLockJob(this, lock));
    }

    @Override
    public void lockCameraFocus(boolean lock)
    {
        // Only locking does something; lock false queues no job and leaves the focus mode as it
        // is.
        if (lock)
        {
            jobSequencer.queueData(new LockFocusJob(this));
        }
    }

    @Override
    public void resetCameraFocus()
    {
        jobSequencer.queueData(new ResetFocusJob(this));
    }

    /**
     * Returns the open camera to continuous-picture focus with no focus or metering areas and auto
     * exposure unlocked. Each setting is changed only when the camera reports support for it, and
     * the camera must be open.
     */
    final void resetCameraParameters()
    {
        // Any running autofocus is cancelled before the focus mode changes.
        camera.cancelAutoFocus();
        Camera.Parameters cameraParams = camera.getParameters();

        List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
        if (supportedFocusModes != null &&
                supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) &&
                cameraParams.getMaxNumFocusAreas() > 0)
        {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            cameraParams.setFocusAreas(null);
        }
        if (cameraParams.getMaxNumMeteringAreas() > 0)
        {
            cameraParams.setMeteringAreas(null);
        }
        if (cameraParams.isAutoExposureLockSupported())
        {
            cameraParams.setAutoExposureLock(false);
        }
        camera.setParameters(cameraParams);
    }

    /**
     * Opens the camera at the model's index, starts its preview and returns the chosen preview
     * size. The old camera is released first; size and rotation are written in one parameter
     * update, which the flash and reset steps then read back; the switching flag is cleared only
     * after the preview has started.
     */
    final Camera.Size openCameraAndStartPreview()
    {
        releaseCameraResources();

        camera = Camera.open(cameraModel.getCameraIndex());
        cameraModel.setAmountOfCameras(Camera.getNumberOfCameras());
        Camera.Size captureSize = CameraUtility.getCaptureSize(camera);
        // The preview size is chosen relative to the capture size picked just above.
        Camera.Size previewSize = CameraUtility.getPreviewSize(camera, captureSize);

        Camera.Parameters cameraParams = camera.getParameters();
        cameraParams.setPictureSize(
                captureSize.width, captureSize.height);
        cameraParams.setPreviewSize(
                previewSize.width, previewSize.height);
        cameraParams.setRotation(CameraUtility.getCameraCaptureOrientation(
                cameraModel.getCaptureOrientationDegrees(),
                cameraModel.getCameraIndex()));

        camera.setParameters(cameraParams);
        applyFlashMode();
        resetCameraParameters();
        camera.setDisplayOrientation(CameraUtility.getCameraDisplayOrientation(
                cameraModel.getDisplayOrientationDegrees(),
                cameraModel.getCameraIndex()));
        // Binds only if a surface holder is already known; otherwise onSurfaceHolderAvailable
        // binds it later through SetPreviewDisplayJob.
        bindPreviewDisplay();

        // The frame callback gets the focus mode read from the parameters as they are after
        // resetCameraParameters.
        camera.setPreviewCallback(new PreviewFrameCallback(this,
                CameraUtility.getSupportedLegacyFocusMode(camera.getParameters())));

        camera.startPreview();
        switchingCamera.set(false);
        return previewSize;
    }

    final void releaseCameraResources()
    {
        // Clears capturing so that a capture left pending on the old camera cannot block the next
        // one; with no camera open, that is all this does.
        capturing.set(false);
        if (camera != null)
        {
            // The frame callback is detached and the preview stopped before the camera is
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    final void bindPreviewDisplay()
    {
        if (camera != null && surfaceHolder != null)
        {
            try
            {
                camera.setPreviewDisplay(surfaceHolder);
            }
            catch (IOException e)
            {
                // The IOException is rethrown unchecked, so it propagates out of whichever job
                // called this.
                throw new RuntimeException(e);
            }
        }
    }

    final void applyFlashMode()
    {
        if (camera != null)
        {
            Camera.Parameters params = camera.getParameters();
            List<String> flashModes = params.getSupportedFlashModes();
            // The model's flash mode is set only if the camera lists it, while flashAvailable only
            // records whether any flash modes are listed at all.
            if (flashModes != null && flashModes.contains(cameraModel.getFlashMode().getCameraOneParam()))
            {
                params.setFlashMode(cameraModel.getFlashMode().getCameraOneParam());
                camera.setParameters(params);
            }
            cameraModel.setFlashAvailable(flashModes != null);
        }
    }

    public void onSurfaceHolderAvailable(SurfaceHolder holder)
    {
        this.surfaceHolder = holder;
        jobSequencer.queueData(new SetPreviewDisplayJob(this));
    }

    // Focuses and meters on the given areas, releasing any exposure lock.
    static void focusAndMeter(LegacyCameraController controller, List<Camera.Area> areas)
    {
        // Needs an open camera. Focus areas and auto focus are applied only when both are
        // supported, and the metering areas and exposure unlock are added only in that case, so a
        // camera without focus areas is left unchanged.
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getMaxNumFocusAreas() > 0 &&
                cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
        {
            cameraParams.setFocusAreas(areas);
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            if (cameraParams.getMaxNumMeteringAreas() > 0)
            {
                cameraParams.setMeteringAreas(areas);
            }
            if (cameraParams.isAutoExposureLockSupported())
            {
                cameraParams.setAutoExposureLock(false);
            }
            // Any running autofocus is cancelled before the new parameters are written, and
            // autofocus then restarts with the shared callback.
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
            controller.camera.autoFocus(controller.autoFocusCallback);
        }
    }

    /**
     * Does nothing when the camera cannot lock auto exposure.
     */
    static void setAutoExposureLock(LegacyCameraController controller, boolean lock)
    {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.isAutoExposureLockSupported())
        {
            cameraParams.setAutoExposureLock(lock);
            controller.camera.setParameters(cameraParams);
        }
    }

    /**
     * Same as focusAndMeter, but metering areas and the exposure lock are left untouched.
     */
    static void focus(LegacyCameraController controller, List<Camera.Area> areas)
    {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getMaxNumFocusAreas() > 0 &&
                cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
        {
            cameraParams.setFocusAreas(areas);
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
            controller.camera.autoFocus(controller.autoFocusCallback);
        }
    }

    /**
     * Only metering changes; the focus mode and focus areas stay as they are.
     */
    static void meter(LegacyCameraController controller, List<Camera.Area> areas)
    {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        if (cameraParams.getMaxNumMeteringAreas() > 0)
        {
            cameraParams.setMeteringAreas(areas);
            controller.camera.setParameters(cameraParams);
        }
    }

    static void updateCaptureOrientation(LegacyCameraController controller)
    {
        // Unlike the other helpers, this one checks for a camera, so an orientation change while
        // no camera is open is ignored.
        if (controller.camera != null)
        {
            Camera.Parameters cameraParams = controller.camera.getParameters();
            cameraParams.setRotation(CameraUtility.getCameraCaptureOrientation(
                    controller.cameraModel.getCaptureOrientationDegrees(),
                    controller.cameraModel.getCameraIndex()));
            controller.camera.setParameters(cameraParams);
        }
    }

    // Locks focus by switching to fixed focus where supported.
    static void setFixedFocus(LegacyCameraController controller)
    {
        Camera.Parameters cameraParams = controller.camera.getParameters();
        // If fixed focus is not listed, nothing changes and the previous focus mode stays in
        // effect.
        if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_FIXED))
        {
            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            controller.camera.cancelAutoFocus();
            controller.camera.setParameters(cameraParams);
        }
    }

    /**
     * Starts a capture with the shutter callback and only a JPEG callback, then records an
     * analytics event with the model's flash mode, big-button setting, whether the camera faces
     * back, capture orientation and overlay mode.
     */
    static void capturePicture(LegacyCameraController controller,
                               LegacyCameraController.OnPictureAvailableListener listener)
    {
        try
        {
            controller.camera.takePicture(controller.shutterCallback, null, null,
                    new JpegCallback(controller, listener));
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(controller.cameraModel.getCameraIndex(), cameraInfo);
            CameraPictureTakenEvent event = new CameraPictureTakenEvent(
                    controller.cameraModel.getFlashMode().getCameraOneParam(),
                    controller.cameraModel.getIsBigButtonMode(),
                    cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK,
                    controller.cameraModel.getCaptureOrientationDegrees(),
                    false,
                    controller.cameraModel.getOverlayMode());
            A.with(controller.contextRef.get()).track(event);
        }
        catch (RuntimeException e)
        {
            // Allow another capture attempt after a failure.
            controller.capturing.set(false);
            // The exception is rethrown after the flag is cleared, so the caller still sees the
            // failure.
            throw e;
        }
    }

    /**
     * Callbacks passed to the constructor: fatal errors, finished JPEG bytes, and preview start
     * together with the focus mode the camera supports.
     */
    public interface OnFatalErrorHandler
    {
        void onFatalError();
    }

    public interface OnPictureAvailableListener
    {
        void onPictureAvailable(byte[] data);
    }

    public interface OnPreviewAvailableListener
    {
        void onPreviewAvailable(CameraSettings.FocusMode supportedFocusMode);
    }
}
