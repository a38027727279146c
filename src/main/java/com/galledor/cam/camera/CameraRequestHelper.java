/*
 * Static helpers that read and write camera2 CaptureRequest.Builder keys. They toggle auto
 * exposure, focus and white balance, map flash choices to AE modes, copy settings between
 * builders, set metering regions and triggers, and convert between 0-100 slider positions and
 * sensor values. Each seek-bar method stores the position and derived value in the controller's
 * model, writes the builder, then calls updatePreviewSurface. Each preview-result method reads the
 * latest result, maps it back to a position, stores both and writes the builder without sending.
 * The class keeps no state of its own: the builder passed in carries every change, and calls add
 * up on it.
 */
package com.galledor.cam.camera;

import android.annotation.TargetApi;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Range;
import android.util.Rational;

import com.galledor.logging.C;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Holds only static methods and no fields; the API level on the annotation is where the camera2
 * classes it uses first appear.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class CameraRequestHelper
{
    private CameraRequestHelper()
    {
    }

    // -----------------------------------------------------------------------------------------------------------------
    // request variable checks
    // -----------------------------------------------------------------------------------------------------------------
    public static boolean isLockWhiteBalanceOn(CaptureRequest.Builder requestBuilder)
    {
        // The key must already be set on the builder, since Builder.get returns null for unset
        // keys and unboxing null to boolean throws NullPointerException.
        return requestBuilder.get(CaptureRequest.CONTROL_AWB_LOCK);
    }

    public static boolean isAutoFocusEnabled(CaptureRequest.Builder requestBuilder)
    {
        // Only CONTROL_AF_MODE_AUTO counts as enabled, so continuous, macro and off modes all
        // return false; copyRequestBuilderSettings uses this to choose between copying a fixed
        // lens distance and copying AF regions.
        return requestBuilder.get(CaptureRequest.CONTROL_AF_MODE) == CaptureRequest.CONTROL_AF_MODE_AUTO;
    }

    public static boolean isAutoExposureEnabled(CaptureRequest.Builder requestBuilder)
    {
        int aeState = requestBuilder.get(CaptureRequest.CONTROL_AE_MODE);
        // Any of the three AE modes that run auto exposure counts, with or without flash; OFF and
        // any other value return false, which is how copyRequestBuilderSettings spots manual
        // exposure.
        return aeState == CaptureRequest.CONTROL_AE_MODE_ON
               || aeState == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
               || aeState == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
    }

    public static void enableAutoExposure(CaptureRequest.Builder requestBuilder, CameraSettings.FLASH_MODES flashMode)
    {
        // Only an AE mode of OFF is replaced; if AE is already on in any form, the existing mode
        // and its flash variant are kept even when they differ from flashMode.
        if (requestBuilder.get(CaptureRequest.CONTROL_AE_MODE) == CaptureRequest.CONTROL_AE_MODE_OFF) {
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraRequestHelper.getAutoExposureModeForFlash(flashMode));
        }
    }

    public static void disableAutoExposure(CaptureRequest.Builder requestBuilder)
    {
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
    }

    public static void unlockAutoWhiteBalance(CaptureRequest.Builder requestBuilder)
    {
        requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);
    }

    public static void unlockAutoExposure(CaptureRequest.Builder requestBuilder)
    {
        requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
    }

    public static void enableAutoFocus(CaptureRequest.Builder requestBuilder)
    {
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
    }

    public static void disableAutoFocus(CaptureRequest.Builder requestBuilder)
    {
        // Cancels the trigger before switching AF off, the reverse of the order enableAutoFocus
        // uses.
        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
    }

    public static int getAutoExposureModeForFlash(CameraSettings.FLASH_MODES flash)
    {
        int mode;
        // FLASH_TORCH and any other value fall to plain CONTROL_AE_MODE_ON, because the torch is
        // driven by FLASH_MODE in updateFlashSettings; a null flash makes the switch throw
        // NullPointerException.
        switch (flash) {
            case FLASH_ON:
                mode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
                break;
            case FLASH_AUTO:
                mode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
                break;
            default:
                mode = CaptureRequest.CONTROL_AE_MODE_ON;
                break;
        }

        return mode;
    }

    public static void printRequestSettings(CaptureRequest.Builder builder)
    {
        // Passes each key name and its current builder value to C.e; keys never set show as null.
        C.e("CONTROL_MODE : " + builder.get(CaptureRequest.CONTROL_MODE));
        C.e("CONTROL_AF_MODE : " + builder.get(CaptureRequest.CONTROL_AF_MODE));
        C.e("CONTROL_AE_MODE : " + builder.get(CaptureRequest.CONTROL_AE_MODE));
        C.e("CONTROL_AWB_MODE : " + builder.get(CaptureRequest.CONTROL_AWB_MODE));
        // Only the first rectangle of each region key is printed, and a present but empty array
        // would fail on index 0.
        if (builder.get(CaptureRequest.CONTROL_AF_REGIONS) != null) {
            C.e("CONTROL_AF_REGIONS : " +  builder.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect());
        }
        if (builder.get(CaptureRequest.CONTROL_AE_REGIONS) != null) {
            C.e("CONTROL_AE_REGIONS : " + builder.get(CaptureRequest.CONTROL_AE_REGIONS)[0].getRect());
        }
        C.e("SENSOR_EXPOSURE_TIME : " + builder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        C.e("CONTROL_AE_EXPOSURE_COMPENSATION : " + builder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        C.e("SENSOR_SENSITIVITY : " + builder.get(CaptureRequest.SENSOR_SENSITIVITY));
        C.e("CONTROL_AWB_LOCK : " + builder.get(CaptureRequest.CONTROL_AWB_LOCK));
        C.e("CONTROL_AE_LOCK : " + builder.get(CaptureRequest.CONTROL_AE_LOCK));
        C.e("LENS_FOCUS_DISTANCE : " + builder.get(CaptureRequest.LENS_FOCUS_DISTANCE) + "\n");
    }

    /**
     * The source builder must have its AWB lock and AE and AF modes set, as the checks below unbox
     * them.
     */
    public static void copyRequestBuilderSettings(CaptureRequest.Builder srcBuild,
                                                   CaptureRequest.Builder dstBuild)
    {
        // The first seven keys are copied as they are; the blocks below then decide exposure,
        // white balance and focus from the source's modes, overwriting some of these copies.
        dstBuild.set(CaptureRequest.CONTROL_MODE, srcBuild.get(CaptureRequest.CONTROL_MODE));
        dstBuild.set(CaptureRequest.CONTROL_AF_MODE, srcBuild.get(CaptureRequest.CONTROL_AF_MODE));
        dstBuild.set(CaptureRequest.CONTROL_AE_MODE, srcBuild.get(CaptureRequest.CONTROL_AE_MODE));
        dstBuild.set(CaptureRequest.LENS_FOCUS_DISTANCE, srcBuild.get(CaptureRequest.LENS_FOCUS_DISTANCE));
        dstBuild.set(CaptureRequest.CONTROL_AF_REGIONS, srcBuild.get(CaptureRequest.CONTROL_AF_REGIONS));
        dstBuild.set(CaptureRequest.CONTROL_AE_REGIONS, srcBuild.get(CaptureRequest.CONTROL_AE_REGIONS));
        dstBuild.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, srcBuild.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));

        // Manual exposure time and ISO carry over only when the source's AE is not running; with
        // AE on, the destination keeps its own values for these keys.
        if (!isAutoExposureEnabled(srcBuild)) {
            dstBuild.set(CaptureRequest.CONTROL_AE_MODE, srcBuild.get(CaptureRequest.CONTROL_AE_MODE));
            dstBuild.set(CaptureRequest.SENSOR_EXPOSURE_TIME, srcBuild.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
            dstBuild.set(CaptureRequest.SENSOR_SENSITIVITY, srcBuild.get(CaptureRequest.SENSOR_SENSITIVITY));
        }

        // The lock is propagated only when it is on, together with the color gains and transform;
        // a source with the lock off leaves those destination keys untouched.
        if (isLockWhiteBalanceOn(srcBuild)) {
            dstBuild.set(CaptureRequest.CONTROL_AWB_LOCK, true);
            dstBuild.set(CaptureRequest.COLOR_CORRECTION_GAINS, srcBuild.get(CaptureRequest.COLOR_CORRECTION_GAINS));
            dstBuild.set(CaptureRequest.COLOR_CORRECTION_TRANSFORM, srcBuild.get(CaptureRequest.COLOR_CORRECTION_TRANSFORM));
        }

        // A source in any AF mode other than AUTO, including continuous ones, gives a destination
        // with AF off and the source's fixed lens distance; only AUTO copies the regions.
        if (!isAutoFocusEnabled(srcBuild)) {
            dstBuild.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            dstBuild.set(CaptureRequest.LENS_FOCUS_DISTANCE, srcBuild.get(CaptureRequest.LENS_FOCUS_DISTANCE));
        }
        else {
            dstBuild.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            dstBuild.set(CaptureRequest.CONTROL_AF_REGIONS, srcBuild.get(CaptureRequest.CONTROL_AF_REGIONS));
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // initializing camera settings
    // -----------------------------------------------------------------------------------------------------------------
    public static void initDefaultPreviewRequest(CaptureRequest.Builder builder)
    {
        // Sets the four top-level 3A modes only; regions, triggers, locks and flash keep whatever
        // values the builder already has.
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
    }

    public static void setExposureMeteringRectangle(CaptureRequest.Builder builder,
                                                     MeteringRectangle[] rectangles)
    {
        // Only the AE regions and the precapture trigger change; AE mode and the AF keys are left
        // alone, and AE regions are only used while AE is running.
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles);
        // The precapture trigger stays set on the builder after this call, like the AF trigger,
        // until updatePreviewSurface sends it once and sets it back to idle.
        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
    }

    /**
     * You must cancel the trigger after the usage of the first trigger for it to work again
     */
    public static void setFocusRectangle(CaptureRequest.Builder builder,
                                          MeteringRectangle[] rectangles)
    {
        // cancel trigger start
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);

        // set all the things
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles);
        // The trigger stays on the builder until the controller's updatePreviewSurface sends it in
        // one capture and sets it back to idle.
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
    }

    /**
     * Works like setFocusRectangle plus the exposure steps; one rectangles array is stored under
     * both region keys, so focus and metering target the same area.
     */
    public static void setFocusAndExposureMeteringRectangle(CaptureRequest.Builder builder,
                                                             MeteringRectangle[] rectangles)
    {
        // cancel trigger start
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);

        // set all the things
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles);
        builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
    }

    public static void setJPEGOrientation(CaptureRequest.Builder builder, CameraModel model)
    {
        // The orientation value comes from CameraUtility using the model; no other key changes.
        builder.set(CaptureRequest.JPEG_ORIENTATION, CameraUtility.getCamera2CaptureOrientation(model));
    }

    // -----------------------------------------------------------------------------------------------------------------
    // basic camera settings
    // -----------------------------------------------------------------------------------------------------------------
    public static void updateFlashSettings(CaptureRequest.Builder builder, CameraModel model)
    {
        // Exposure counts as manual when the model has a fixed time or ISO enabled, or the
        // builder's AE lock is set; that key must already be set, since its Boolean is unboxed.
        boolean isManualCamera = model.getExposureTimeEnabled()
                                   || model.getIsoEnabled()
                                   || builder.get(CaptureRequest.CONTROL_AE_LOCK);

        switch (model.getFlashMode()) {
            // The AUTO and ON branches change only the AE mode and leave FLASH_MODE untouched, so
            // a value written earlier by the torch or default branch stays on the builder;
            // isManualCamera is not consulted, so these branches turn AE on even with manual
            // exposure.
            case FLASH_AUTO:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                break;
            case FLASH_ON:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                break;
            case FLASH_TORCH:
                // With the torch, AE stays off for manual exposure so the model's time and ISO
                // keep their effect; otherwise it is plain ON. The light then stays on through
                // FLASH_MODE_TORCH rather than an AE flash mode.
                builder.set(CaptureRequest.CONTROL_AE_MODE, isManualCamera
                                                  ? CaptureRequest.CONTROL_AE_MODE_OFF
                                                  : CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                // The torch branch alone also starts an AE precapture sequence. The trigger stays
                // on the builder until updatePreviewSurface sends it once and sets it back to idle.
                builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                break;
            default:
                // Any other flash mode makes the same manual-or-auto choice as the torch but turns
                // the flash output off.
                builder.set(CaptureRequest.CONTROL_AE_MODE, isManualCamera
                                                 ? CaptureRequest.CONTROL_AE_MODE_OFF
                                                 : CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
        }
    }

    public static void lockWhiteBalance(CaptureRequest.Builder builder)
    {
        builder.set(CaptureRequest.CONTROL_AWB_LOCK, true);
    }

    /**
     * Sets the ISO from the seekbar position, turns off auto exposure
     *
     * @param seekbarProgressValue progress value of the ISO slider
     * @param cameraController controls the model, characteristics and other camera holdables
     * @param builder capture request object responsible for sending requests to the camera sensor
     */
    public static void setISOFromSeekBar(final int seekbarProgressValue, AdvancedCameraController cameraController,
                                          CaptureRequest.Builder builder, boolean isCameraOpened)
    {
        // With the camera closed nothing happens at all, so not even the chosen slider position is
        // stored in the model.
        if (isCameraOpened) {
            final int isoValue;
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();

            // ISO slider
            model.setAdvancedISOSlider(seekbarProgressValue);
            // The characteristics must report a sensitivity range; its bounds feed a linear map
            // from 0-100 onto min-max.
            final Range<Integer> isoRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            int maxISO = isoRange.getUpper();
            int minISO = isoRange.getLower();
            // Integer arithmetic that multiplies before dividing: a 100-3200 range at progress 50
            // gives 100 + (3100 * 50) / 100 = 1650; 0 gives the minimum, 100 the maximum, and
            // values above 100 are not clamped.
            isoValue = minISO + ((maxISO - minISO) * seekbarProgressValue) / 100;

            // turn off auto ISO
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            builder.set(CaptureRequest.SENSOR_SENSITIVITY, isoValue);
            model.setAdvancedISOValue(isoValue);
            model.setAdvancedISOString(String.valueOf(isoValue));

            // Called after both the builder and the model are updated, so the request it sends
            // carries the new ISO.
            cameraController.updatePreviewSurface();
        }
    }

    public static void setISOFromPreviewResult(AdvancedCameraController cameraController, CaptureRequest.Builder builder,
                                                boolean isCameraOpened)
    {
        if (isCameraOpened) {
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();
            final CaptureResult previewResult = cameraController.getPreviewResult();

            final Range<Integer> isoRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
            final int maxISO = isoRange.getUpper();
            final int minISO = isoRange.getLower();
            // Reads the ISO that auto exposure chose in the latest preview result; the result must
            // contain it, since the value is unboxed.
            final int currentISO = previewResult.get(CaptureResult.SENSOR_SENSITIVITY);
            // Inverse of the slider map: 1650 in a 100-3200 range gives (100 * 1550) / 3100 = 50.
            // Equal range bounds would divide by zero and throw ArithmeticException.
            final int progressValue = (100 * (currentISO - minISO)) / (maxISO - minISO);

            // set iso from auto value
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            builder.set(CaptureRequest.SENSOR_SENSITIVITY, currentISO);

            // update the model
            model.setAdvancedISOValue(currentISO);
            model.setAdvancedISOString(String.valueOf(currentISO));
            model.setAdvancedISOSlider(progressValue);
        }
    }

    public static void setFocalDistanceFromSeekBar(final int progressValue, AdvancedCameraController cameraController,
                                                    CaptureRequest.Builder builder, boolean isCameraOpened)
    {
        if (isCameraOpened) {
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();

            model.setAdvancedFocalDistanceSlider(progressValue);
            // The minimum focus distance is in diopters (1/metres), with 0 meaning infinity; a
            // fixed-focus lens reports 0, so every slider position then gives 0.
            final float minimumFocus = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            // Linear in diopters: a minimum of 10 at progress 25 gives 2.5 diopters, about 0.4 m;
            // 0 focuses at infinity and 100 at the closest distance.
            final float focalDistance = (minimumFocus * progressValue) / 100.f;

            // set focalDistance
            model.setFocalDistance(focalDistance);
            // LENS_FOCUS_DISTANCE is only honoured with AF mode OFF; unlike the AF helpers above,
            // no trigger is touched.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focalDistance);

            cameraController.updatePreviewSurface();
        }
    }

    public static void setFocalDistanceFromPreviewResult(AdvancedCameraController cameraController,
                                                          CaptureRequest.Builder builder,
                                                          boolean isCameraOpened)
    {
        if (isCameraOpened) {
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();
            final CaptureResult previewResult = cameraController.getPreviewResult();

            final float minimumFocus = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            final float currentFocalDistance = previewResult.get(CaptureResult.LENS_FOCUS_DISTANCE);
            // Inverse map: 2.5 / 10 * 100 gives 25. With a minimum of 0 the float division yields
            // NaN or Infinity, and the cast turns those into 0 or Integer.MAX_VALUE.
            final int focalDistanceSeekbarValue = (int)((currentFocalDistance / minimumFocus) * 100.f);

            // set focalDistance
            model.setFocalDistance(currentFocalDistance);
            model.setAdvancedFocalDistanceSlider(focalDistanceSeekbarValue);
            // As with ISO, the preview value becomes the manual value without sending; the builder
            // change waits for the next submitted request.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
            builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, currentFocalDistance);
        }
    }

    public static void setExposureTimeFromSeekBar(final int seekbarProgressValue, AdvancedCameraController cameraController,
                                                   CaptureRequest.Builder builder, boolean isCameraOpened)
    {
        if (isCameraOpened) {
            final long exposureTime;
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();

            final Range<Long> exposureRange = characteristics.get(CameraCharacteristics
                                                                      .SENSOR_INFO_EXPOSURE_TIME_RANGE);

            // Progress value is held in a linear space, but our available range may not be in linear space,
            // so raise our value to a power scaling factor
            final double shutterSpeedExponent = Math.pow((seekbarProgressValue / 100.f), 5.0);
            long maxExposureTime = exposureRange.getUpper();
            long minExposureTime = exposureRange.getLower();
            // With a 10,000-1,000,000,000 ns range, progress 50 gives 0.5^5 = 0.03125 and 10,000 +
            // 999,990,000 * 0.03125 = 31,259,687 ns after truncation, about 1/32 s; the lower half
            // of the slider covers only the first 3% of the range.
            exposureTime = (long)(minExposureTime + ((maxExposureTime - minExposureTime) * shutterSpeedExponent));
            builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);

            model.setAdvancedExposureTimeValue(exposureTime);
            model.setAdvancedExposureTimeSlider(seekbarProgressValue);
            // formatShutterSpeed turns the nanoseconds into a 1/x label, "1/32" in this example.
            model.setAdvancedExposureTimeString(formatShutterSpeed(exposureTime));

            // Both keys land on the builder before updatePreviewSurface sends them, so their order
            // relative to each other does not matter.
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);

            cameraController.updatePreviewSurface();
        }
    }

    public static void setExposureTimeFromPreviewResult(AdvancedCameraController cameraController,
                                                         CaptureRequest.Builder builder, boolean isCameraOpened)
    {
        if (isCameraOpened) {
            final CameraModel model = cameraController.getModel();
            final CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();
            final CaptureResult previewResult = cameraController.getPreviewResult();

            final Range<Long> exposureRange = characteristics.get(CameraCharacteristics
                                                                      .SENSOR_INFO_EXPOSURE_TIME_RANGE);
            final long maxExposureTime = exposureRange.getUpper();
            final long minExposureTime = exposureRange.getLower();
            // As with ISO, this reads the time auto exposure chose, and the result must contain
            // it.
            final long currentExposureTime = previewResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
            // Position of the current time in the range as a 0-1 fraction: 31,259,687 ns in the
            // example range gives 0.03125.
            final float shutterSpeedExponent = (currentExposureTime - minExposureTime)
                                               / (float)(maxExposureTime - minExposureTime);

            // Undo the power scaling of the shutter speed
            final double progressValue = Math.pow(shutterSpeedExponent, 1.f / 5.f) * 100;

            // Update the model with the current progress and exposure times
            model.setAdvancedExposureTimeValue(currentExposureTime);
            // 0.03125 raised to 1/5 is 0.5, so the slider is set to 50 after truncation; a time
            // below the range minimum gives a negative fraction whose fractional power is NaN,
            // which casts to 0.
            model.setAdvancedExposureTimeSlider((int)progressValue);
            model.setAdvancedExposureTimeString(formatShutterSpeed(currentExposureTime));

            // set the new exposure time
            builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, currentExposureTime);
            // Same pinning as the other preview-result methods: manual exposure holding AE's last
            // value, with nothing sent here.
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        }
    }

    public static void setExposureCompensationFromSeekBar(final int valueFromSeekbar,
                                                           AdvancedCameraController cameraController,
                                                           CaptureRequest.Builder builder,
                                                           boolean isCameraOpened)
    {
        if (isCameraOpened) {
            CameraModel model = cameraController.getModel();
            CameraCharacteristics characteristics = cameraController.getCameraCharacteristics();

            // The slider position is stored before the range check, so it is kept even when the
            // method returns early.
            model.setAdvancedExposureCompensationSlider(valueFromSeekbar);

            final Range<Integer> exposureRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            final Rational exposureStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);

            int minExposure = exposureRange.getLower();
            int maxExposure = exposureRange.getUpper();

            // A 0..0 range is what camera2 reports when compensation is not supported.
            if (minExposure == maxExposure && minExposure == 0) {
                // No exposure control available / allowed
                return;
            }

            // Each compensation step gets an equal share of the slider: a -12..12 range gives 100
            // / 24 = 4 positions per step. The span must be 1 to 100 steps; a wider span makes
            // this 0, and any other equal-bound range makes the divisor 0, either way throwing
            // ArithmeticException.
            final int progressTicks = 100 / (maxExposure - minExposure);
            final int progressValue = valueFromSeekbar;
            // In the -12..12 example, position 50 gives 50 / 4 - 12 = 0, and position 100 gives 25
            // - 12 = 13, which the clamp below pulls back to 12.
            final int exposureProgress = (progressValue / progressTicks) + minExposure;

            if (exposureProgress > maxExposure) {
                model.setAdvancedExposureCompValue(maxExposure);
            }
            else if (exposureProgress < minExposure) {
                model.setAdvancedExposureCompValue(minExposure);
            }
            else {
                model.setAdvancedExposureCompValue(exposureProgress);
            }

            // The label is in EV: the step count times the step size, rounded to a whole number,
            // so 12 steps of 1/6 EV show "2" and 4 steps show "1", since 0.67 rounds up.
            model.setAdvancedExposureCompensationString(
                String.valueOf(Math.round(model.getAdvancedExposureCompensation() *
                                          exposureStep.floatValue())));

            // The clamped step count from the model, not the raw slider value, goes to the
            // builder; the AE mode is left as it is, and compensation only acts while AE is
            // running.
            builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, model.getAdvancedExposureCompensation());

            cameraController.updatePreviewSurface();
        }
    }

    private static String formatShutterSpeed(long exposureTime)
    {
        StringBuilder sb = new StringBuilder();
        // timeInSecs holds 1e9 divided by the nanoseconds, the denominator of the 1/x label:
        // 4,000,000 ns gives 250. The exposure must be positive, because 0 gives Infinity, which
        // BigDecimal.valueOf rejects with NumberFormatException.
        double timeInSecs = 1.0 / ((double)exposureTime / 1e9);

        // Format the shutter speed in a human readable form, with enough decimal places to indicate the proper place
        int sigDigits = (int)Math.max(2, 2 + Math.floor(Math.log10(timeInSecs)));
        BigDecimal speed = BigDecimal.valueOf(timeInSecs);
        speed = speed.round(new MathContext(sigDigits, RoundingMode.HALF_UP));

        // Denominators above 10 print as whole numbers (4,000,000 ns gives "1/250", 31,259,687 ns
        // "1/32"); smaller ones keep the rounded decimal, so 333,333,333 ns gives "1/3.0".
        return sb.append("1/").append(timeInSecs > 10 ? speed.toBigInteger() : speed).toString();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // advanced camera settings
    // -----------------------------------------------------------------------------------------------------------------
    /**
     * Locks the focal distance of the camera preview using the previous camera preview result
     *
     * @param builder where the focal distance gets locks
     * @param result  the previous camera preview we are locking to
     */
    public static void lockAutoFocus(CaptureRequest.Builder builder, CaptureResult result)
    {
        // The result must carry LENS_FOCUS_DISTANCE, since it is unboxed. The AF mode is not
        // changed here, so whether the pinned distance or the START trigger takes effect depends
        // on the mode the builder already has.
        float focalDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
        MeteringRectangle[] AFRegion = result.get(CaptureResult.CONTROL_AF_REGIONS);
        builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focalDistance);
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, AFRegion);
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
    }

    /**
     * Locks the exposure time and ISO values that was calculated by auto exposure previously
     *
     * @param requestBuilder capture request object responsible for setting values to CaptureRequest
     *                       objects used during camera sensor setup
     * @param previewResult  the camera preview result object holding the current camera preview SNAPSHOT.
     *                       The object may change over time with subsequent capture requests
     * @param enabled        determines the values for the preview results
     */
    public static void lockAutoExposure(CaptureRequest.Builder requestBuilder,
                                         CaptureResult previewResult,
                                         boolean enabled)
    {
        // toggle between auto or locked exposure modes
        requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, enabled);

        // Locking also turns AE off and copies the time and ISO AE last chose from the preview
        // result, which must contain both.
        if (enabled) {
            // turn off auto exposure and pin the values from the preview result
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);

            // get manual camera settings
            final long exposureTime = previewResult.get(CaptureResult.SENSOR_EXPOSURE_TIME);
            final int iso = previewResult.get(CaptureResult.SENSOR_SENSITIVITY);
            requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
            requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
        }
        else {
            // Unlocking resets AE to plain ON, so a flash AE mode set earlier is not restored
            // here, and the time and ISO written while locked stay on the builder.
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        }
    }
}
