package com.galledor.cam.camera.callbacks;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import com.galledor.cam.camera.AdvancedCameraController;
import com.galledor.cam.camera.CameraModel;
import com.galledor.cam.camera.CameraSettings;
import com.galledor.cam.utility.ThreadUtil;

/**
 * Watches every preview frame: reports focus, hides the cover and drives capture from
 * WAITING_CAPTURE through CAPTURE to CAPTURE_DONE. UI work goes through the cached runnables, so
 * no task is allocated per frame.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PreviewCaptureCallback extends CameraCaptureSession.CaptureCallback {

    final AdvancedCameraController controller;

    /* Cached objects. */
    private final HidePreviewCoverRunnable hideCoverTask;
    private final FocusSucceededRunnable focusSucceededTask;
    private final FocusFailedRunnable focusFailedTask;

    public PreviewCaptureCallback(AdvancedCameraController controller) {
        this.controller = controller;
        this.hideCoverTask = new HidePreviewCoverRunnable(this);
        this.focusSucceededTask = new FocusSucceededRunnable(this);
        this.focusFailedTask = new FocusFailedRunnable(this);
    }

    /**
     * Called when a capture of the preview has completed.
     *
     * @param session The capture session
     * @param request The request for the settings of the camera e.g. capture properties, lens
     *                control, etc.
     * @param result  The result of the capture
     */
    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        // Only results of the current repeating request update the preview result.
        if (controller.getSessionId() == result.getSequenceId()) {
            controller.setPreviewResult(result);
        }

        // Focus feedback is only posted for results of the current repeating request, and only
        // when the result carries an AF state.
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        int sequenceId = result.getSequenceId();
        if (afState != null && controller.getSessionId() == sequenceId) {
            // Only passive-focused and focused-locked count as success; every other AF state is
            // posted as a failure, once per matching frame.
            switch (afState) {
                case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
                case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED: {
                    ThreadUtil.UI_HANDLER.post(focusSucceededTask);
                    break;
                }
                default: {
                    ThreadUtil.UI_HANDLER.post(focusFailedTask);
                    break;
                }
            }
        }

        // Process the capture result.
        processCaptureResult(result);

        CameraModel model = controller.getModel();

        // Posted on every previewing frame while getShowPreviewCover stays true.
        if (model.getCameraState() == CameraSettings.CameraState.PREVIEW &&
            model.getShowPreviewCover()) {
            ThreadUtil.UI_HANDLER.post(hideCoverTask);
        }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                                    CaptureResult partialResult) {
        // Process the capture result.
        processCaptureResult(partialResult);
    }

    /**
     * Parses the capture result and modifies the state of the camera if needed.
     *
     * @param result The capture result of a frame
     */
    private void processCaptureResult(CaptureResult result) {
        CameraModel model = controller.getModel();

        // Process the capture result.
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer aeMode = result.get(CaptureResult.CONTROL_AE_MODE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);

        // States other than these three, such as PREVIEW and CAPTURE_DONE, are ignored here.
        switch (model.getCameraState()) {
            case WAITING_CAPTURE: {
                // Without an AF mode in the result nothing happens; the next frame is checked
                // again.
                if (afMode != null) {
                    // If auto focus is off, go on to the capture.
                    if (afMode == CaptureResult.CONTROL_AF_MODE_OFF) {
                        triggerCapture(aeState, model);
                        break;
                    }

                    // Without an AF state, wait for a later frame.
                    if (afState == null) {
                        break;
                    }

                    // If the auto focus is locked, we're good to capture.
                    switch (afState) {
                        // Only a locked AF state, focused or not, lets the capture go ahead; other
                        // states wait for a later frame.
                        case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
                        case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED: {
                            triggerCapture(aeState, model);
                            break;
                        }
                    }
                }
                break;
            }
            case TRY_CAPTURE_AGAIN: {
                // The autoexposure is ready to capture; the state may have moved on.
                if (aeMode == null || aeState == null ||
                    aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                    aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                    // A missing AE mode or state counts as ready, so devices that report no AE
                    // still reach CAPTURE.
                    model.setCameraState(CameraSettings.CameraState.CAPTURE);
                }
                break;
            }
            case CAPTURE: {
                // Auto exposure is still in precapture, wait for the next result.
                if (aeState != null &&
                    aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    break;
                }

                // The state moves to CAPTURE_DONE before capturePhoto, so later frames fall
                // outside the switch and don't capture twice.
                model.setCameraState(CameraSettings.CameraState.CAPTURE_DONE);

                // Begin the actual capture sequence.
                controller.capturePhoto();
                break;
            }
        }
    }

    /**
     * Decides whether we should try taking the photo again or start the
     * capture sequence.
     *
     * @param aeState The current state of the autoexposure settings
     * @param model   The Camera Model
     */
    private void triggerCapture(Integer aeState, CameraModel model) {
        // If auto exposure is incompatible,
        // run the precapture sequence and try taking the photo again.
        if (aeState != null &&
            aeState != CaptureResult.CONTROL_AE_STATE_CONVERGED) {
            controller.runPrecaptureSequence();
        }
        // Now really prepare to capture.
        else {
            model.setCameraState(CameraSettings.CameraState.CAPTURE);
            controller.capturePhoto();
        }
    }
}
