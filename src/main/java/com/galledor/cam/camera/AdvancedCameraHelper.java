package com.galledor.cam.camera;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Range;
import android.util.Size;

import com.galledor.logging.C;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Camera2 APIs used here exist only from Lollipop on, so callers must be on API 21 or higher.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AdvancedCameraHelper {

    private static final String tag = AdvancedCameraHelper.class.getSimpleName();

    /**
     * Determine camera capabilities and set the correct variables
     */
    public static void determineCameraCapabilities(AdvancedCameraController controller, String cameraID, CameraManager manager) {
        CameraModel model = controller.getModel();
        CameraCharacteristics characteristics = getCharacteristics(cameraID, manager);

        // getCharacteristics returns null when the ID is unknown or the camera can't be reached;
        // that path ends in showError and leaves the model unchanged.
        // Set even when null, so reopenCamera sees that this camera could not be read.
        controller.setCameraCharacteristics(characteristics);
        if (characteristics != null){
            int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            for (int capability : capabilities) {
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR) {
                    model.setManualSensorAvailable(true);

                    Range<Integer> exposureRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                    // Compensation counts as supported only when neither bound is zero.
                    boolean supportsExposureCompensation = exposureRange != null && (exposureRange.getLower() != 0 && exposureRange.getUpper() != 0);
                    model.setSupportsExposureCompensation(supportsExposureCompensation);

                    Float minFocalDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                    boolean supportsFocalDistance = minFocalDistance != null && minFocalDistance > 0.0f;
                    model.setSupportsFocalDistance(supportsFocalDistance);

                    Range<Long> exposureTimeRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
                    // A range whose lower and upper bounds are equal offers no choice, so it
                    // counts as unsupported.
                    boolean supportsExposureTime = exposureTimeRange != null && !exposureTimeRange.getLower().equals(exposureTimeRange.getUpper());
                    model.setSupportsExposureTime(supportsExposureTime);

                    Range<Integer> sensitivityRange = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
                    boolean supportsISO = sensitivityRange != null;
                    model.setSupportsISO(supportsISO);

                    // Called only after all four manual flags are set, so observers see a complete
                    // set.
                    model.triggerManualControlsSet();
                } else if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    // A camera can report both MANUAL_SENSOR and RAW; each flag is set
                    // independently.
                    model.setRawAvailable(true);
                }
            }

            model.updateFocusMode(CameraUtility.getSupportedCamera2FocusMode(characteristics));

            model.setSensorOrientation(characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));

            // Any facing other than front, including back and external, is stored as not
            // front-facing.
            model.setIsFrontFacingCamera(characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT);

            model.setFlashAvailable(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        } else {
            controller.showError();
        }
    }

    /**
     * Returns null rather than throwing on access or unknown-ID errors.
     */
    private static CameraCharacteristics getCharacteristics(String cameraID, CameraManager manager) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = manager.getCameraCharacteristics(cameraID);
        } catch (CameraAccessException e) {
            C.exe(tag, "CameraAccessException while trying to determine camera capabilities: " + cameraID, e);
        } catch (IllegalArgumentException e) {
            C.exe(tag, "IllegalArgumentException while trying to determine camera capabilities: " + cameraID, e);
        }
        return characteristics;
    }

    /**
     * Go to the next camera
     */
    public static void cycleCamera(AdvancedCameraController controller, CameraManager manager) {
        CameraModel model = controller.getModel();

        String[] cameraIDList;
        try {
            cameraIDList = manager.getCameraIdList();
        } catch (CameraAccessException e) {
            C.exe(tag, "CameraAccessException when switching cameras!", e);
            controller.showError();
            return;
        }

        String lastCameraID = model.getLastCameraActive();
        // If the stored ID is no longer in the list, the model keeps it and the same camera is
        // reopened.
        int currentCameraIndex = Arrays.asList(cameraIDList).indexOf(lastCameraID);
        if (currentCameraIndex != -1) { // -1 means that the last camera id not found
            // Wraps to the first camera, e.g. with three cameras, index 2 goes to index 0.
            int nextCameraIndex = (currentCameraIndex + 1) % cameraIDList.length;
            model.setLastCameraActive(cameraIDList[nextCameraIndex]);
        }

        // Runs even when the ID was not changed.
        controller.reopenCamera();
    }

    /**
     * Keeps only the photo and preview sizes that share an aspect ratio, then sets the largest
     * photo size and a preview size that covers the given surface size.
     */
    public static void selectOutputSizes(AdvancedCameraController controller, CameraCharacteristics characteristics,
                                          int surfaceSizeWidth, int surfaceSizeHeight) {
        CameraModel model = controller.getModel();
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        List<Size> photoSizes = new LinkedList<>(Arrays.asList(map.getOutputSizes(model.getCaptureFormat())));
        List<Size> previewSizes = new LinkedList<>(Arrays.asList(map.getOutputSizes(SurfaceTexture.class)));

        // Must run before both selections so each picks from the shared aspect ratios only.
        matchAspectRatios(photoSizes, previewSizes);
        controller.setLargestPhotoSize(findLargestSize(photoSizes));
        // Must come after setLargestPhotoSize, because selectPreviewSize reads the largest photo
        // size from the controller.
        controller.setPreviewSize(selectPreviewSize(previewSizes, controller, surfaceSizeWidth, surfaceSizeHeight));
    }

    public static Size findLargestSize(List<Size> sizes) {
        return Collections.max(sizes, new PhotoSizeComparator());
    }

    /**
     * Only saves the sizes that share an aspect ratio from both the preview and photo size arrays
     */
    private static void matchAspectRatios(List<Size> photoSizes, List<Size> previewSizes) {
        // Keys are exact float ratios, e.g. 4032x3024 and 640x480 both give 1.3333334f. The stored
        // Size values are never read; only the keys matter.
        HashMap<Float, Size> photoMap = new HashMap<>();
        HashMap<Float, Size> previewTempMap = new HashMap<>();
        for (Size size : photoSizes) {
            float aspectRatio = (float) size.getWidth() / size.getHeight();
            photoMap.put(aspectRatio, size);
        }
        ListIterator<Size> previewIterator = previewSizes.listIterator();
        while(previewIterator.hasNext()){
            Size size = previewIterator.next();
            float aspectRatio = (float) size.getWidth() / size.getHeight();
            // Removes through the iterator so the caller's list shrinks in place without a
            // ConcurrentModificationException.
            if(!photoMap.containsKey(aspectRatio)){
                previewIterator.remove();
                continue;
            }
            previewTempMap.put(aspectRatio, size);
        }
        // A second pass is needed because photo ratios with no preview match are known only after
        // the preview pass.
        ListIterator<Size> photoIterator = photoSizes.listIterator();
        while(photoIterator.hasNext()){
            Size size = photoIterator.next();
            float aspectRatio = (float) size.getWidth() / size.getHeight();
            if(!previewTempMap.containsKey(aspectRatio)){
                photoIterator.remove();
            }
        }
    }

    /**
     * Finds a preview size that has matching aspect ratio for the selected output size, and is also
     * equal or larger than the surface view, to show a high quality image on-screen. If several
     * available preview sizes exist, they choose the smallest one to save resources.
     * The available sizes should already be filtered for matching aspect ratios.
     */
    private static Size selectPreviewSize(List<Size> availableSizes, AdvancedCameraController controller, int width, int height) {
        List<Size> matchingSizes = new ArrayList<>();
        Size largestSize = controller.getLargestPhotoSize();
        float largestSizeAspectRatio = (float) largestSize.getWidth() / largestSize.getHeight();

        for (Size size : availableSizes) {
            float sizeAspectRatio = (float) size.getWidth() / size.getHeight();
            // Exact float comparison works because both ratios come from the same int-to-float
            // division.
            // Sizes are in the sensor's landscape orientation, the surface is the portrait screen.
            if (sizeAspectRatio == largestSizeAspectRatio &&
                    size.getWidth() >= height &&
                    size.getHeight() >= width) {
                matchingSizes.add(size);
            }
        }

        if (matchingSizes.size() > 0) {
            // Among the sizes that cover the surface, takes the minimum by PreviewSizeComparator.
            return Collections.min(matchingSizes, new PreviewSizeComparator());
        } else {
            C.i(tag, "Couldn't find any suitable preview size; returning the largest output size.");
            // Falls back to the first entry of the filtered list, whatever its size.
            return availableSizes.get(0);
        }
    }

    /**
     * Finds the number of cameras on the device
     */
    public static void determineAmountOfCameras(CameraManager manager, CameraModel model) {
        try {
            int listLength = manager.getCameraIdList().length;
            model.setAmountOfCameras(listLength);
        } catch (CameraAccessException e) {
            C.exe(tag, "CameraAccessException while trying to find number of cameras", e);
        }
    }
}
