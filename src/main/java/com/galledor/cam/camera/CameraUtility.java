package com.galledor.cam.camera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;

import com.galledor.logging.C;
import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.side_menus.VscoSidePanelActivity;
import com.galledor.cam.side_menus.VscoSidePanelActivity.InitialDrawerState;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility.Side;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for choosing sizes, focus modes and orientations for both the legacy Camera and
 * the Camera2 APIs.
 */
public final class CameraUtility {

	// ************* Log Tag
	static final String logTag = CameraUtility.class.getSimpleName();

	// ***** Make sure camera conforms to 16:9 or 4:3 aspect ratio
	public static Camera.Size getCaptureSize(Camera camera) {
		List<Camera.Size> outputSizes = camera.getParameters().getSupportedPictureSizes();
		// Each lookup returns null when no size has that exact ratio.
		Camera.Size sizeFor43 = findSizeByAspectRatio(outputSizes, 4, 3);
		Camera.Size sizeFor169 = findSizeByAspectRatio(outputSizes, 16, 9);

		Camera.Size largestSize;
		if (sizeFor169 != null && sizeFor43 != null) {
			// Compares pixel area. For example 4000x3000 (12.0MP) beats 3840x2160 (8.3MP). A tie
			// goes to 4:3.
			if ((sizeFor169.width * sizeFor169.height) > (sizeFor43.width * sizeFor43.height)) {
				largestSize = sizeFor169;
			}
			else {
				largestSize = sizeFor43;
			}
		}
		else {
			largestSize = sizeFor169 != null ? sizeFor169 : sizeFor43;
		}

		if (largestSize == null) {
			// Fallback for when neither ratio is offered; it throws if the list is empty.
			largestSize = findLargestSize(outputSizes);
		}
		return largestSize;
	}

	public static Camera.Size getPreviewSize(Camera camera, Camera.Size captureSize) {
		List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();

		// Uses the capture dimensions as the ratio, so a 4000x3000 capture matches a 640x480
		// preview.
		Camera.Size previewSize = findSizeByAspectRatio(previewSizes, captureSize.width, captureSize.height);
		if (previewSize == null) {
			previewSize = findLargestSize(previewSizes);
		}
		return previewSize;
	}

	// ********* Helper functions for finding size by aspect ratio
	// and finding the largest size
	private static Camera.Size findSizeByAspectRatio(List<Camera.Size> sizes, int aspectWidth, int aspectHeight) {
		Camera.Size largestSize = null;
		for (Camera.Size s : sizes) {
			// Cross-multiplying keeps the ratio test exact in integers; 1920x1088 is not counted
			// as 16:9.
			if (s.width * aspectHeight == s.height * aspectWidth) {
				if (largestSize == null) {
					largestSize = s;
				}
				else {
					if (s.width > largestSize.width) {
						largestSize = s;
					}
				}
			}
		}

		return largestSize;
	}

	private static Camera.Size findLargestSize(List<Camera.Size> sizes) {
		// Throws IndexOutOfBoundsException on an empty list. The largest size is picked by width
		// alone, not by area.
		Camera.Size largestSize = sizes.get(0);
		for (Camera.Size s : sizes) {
			if (s.width > largestSize.width) {
				largestSize = s;
			}
		}
		return largestSize;
	}

	// Used for legacy API
	public static CameraSettings.FocusMode getSupportedLegacyFocusMode(Camera.Parameters params) {
		CameraSettings.FocusMode legacyFocusMode = CameraSettings.FocusMode.NONE;
		if (params != null) {
			List<String> modes = params.getSupportedFocusModes();
			if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				// Focusing is only supported if auto focus is available

				boolean isSamsungDevice = Build.MANUFACTURER.equals("samsung");

				// Only support split focus (auto focus + tap to focus) if focus and metering areas are supported
				if (isSamsungDevice || params.getMaxNumFocusAreas() <= 0 || params.getMaxNumMeteringAreas() <= 0) {
					legacyFocusMode = CameraSettings.FocusMode.COMBINED;
				}
				else {
					legacyFocusMode = CameraSettings.FocusMode.SPLIT;
				}
			}
		}

		return legacyFocusMode;
	}

	/**
	 * TargetApi only silences lint; callers must still check the SDK level before calling.
	 */
	@TargetApi(21)
	public static CameraSettings.FocusMode getSupportedCamera2FocusMode(CameraCharacteristics characteristics) {
		CameraSettings.FocusMode camera2FocusMode = CameraSettings.FocusMode.NONE;
		if (characteristics != null) {

			// Only the first AUTO entry decides the mode; the loop then breaks.
			for (int mode : characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)) {
				if (mode == CameraCharacteristics.CONTROL_AF_MODE_AUTO) {
					int maxNumFocusAreas = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
					int maxNumMeteringAreas = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
					if (maxNumFocusAreas > 0 && maxNumMeteringAreas > 0) {
						camera2FocusMode = CameraSettings.FocusMode.SPLIT;
					}
					else {
						camera2FocusMode = CameraSettings.FocusMode.COMBINED;
					}
					break;
				}
			}
		}

		return camera2FocusMode;
	}

	/**
	 * Orientation to apply to the preview for display
	 */
	public static int getCameraDisplayOrientation(int displayRotationDegrees, int cameraId) {
		int result;

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);

		switch (info.facing) {

			case Camera.CameraInfo.CAMERA_FACING_FRONT:
				// Compensate for the front camera's mirroring
				result = (info.orientation + displayRotationDegrees) % 360;
				// Example: sensor 270, display 0 gives 270 and then 90. Sensor 270, display 90
				// gives 0.
				result = (360 - result) % 360;
				break;

			case Camera.CameraInfo.CAMERA_FACING_BACK:
			default:
				// Adding 360 keeps the operand non-negative before the modulo. Example: sensor 90,
				// display 270 gives 180.
				result = (info.orientation - displayRotationDegrees + 360) % 360;
				break;
		}

		return result;
	}

	/**
	 * This is orientation for captured images
	 */
	public static int getCameraCaptureOrientation(int displayRotationDegrees, int cameraId) {
		int result;

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);

		switch (info.facing) {

			case Camera.CameraInfo.CAMERA_FACING_FRONT:
				result = (info.orientation - displayRotationDegrees + 360) % 360;
				break;

			case Camera.CameraInfo.CAMERA_FACING_BACK:
			default:
				// Signs are the reverse of the display formula. Example: back sensor 90, device
				// rotation 90 gives 180.
				result = (info.orientation + displayRotationDegrees) % 360;
				break;
		}

		return result;
	}

	/**
	 * Orientation for captured images, depending on which camera is in use (Camera2 API)
	 */
	public static int getCamera2CaptureOrientation(CameraModel model) {
		int result;
		int displayRotationDegrees = model.getCaptureOrientationDegrees();
		int sensorOrientation = model.getSensorOrientation();

		if (model.getIsFrontFacingCamera()) {
			// Same formulas as getCameraCaptureOrientation, using the model's values instead of
			// CameraInfo.
			result = (sensorOrientation - displayRotationDegrees + 360) % 360;
		}
		else {
			result = (sensorOrientation + displayRotationDegrees) % 360;
		}

		return result;
	}

	/**
	 * Converts a {@link Surface} rotation constant to degrees
	 */
	public static int getRotationDegreesFromDisplayRotation(int displayRotation) {
		// Unknown rotation constants give 0.
		int degrees = 0;
		switch (displayRotation) {
			case Surface.ROTATION_0: degrees = 0; break;
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
		}

		return degrees;
	}

	// Snaps a rotation within 20 degrees of a right angle to that angle, -1 if none is close
	public static int getNearest90DegreeAngle(int rotation) {
		// The bounds are strict, so 70 and 110 return -1. Any negative input, such as -100,
		// returns 0 through rotation < 20.
		if (Math.abs(rotation - 90) < 20) {
			return 90;
		}
		else if (Math.abs(rotation - 180) < 20) {
			return 180;
		}
		else if (Math.abs(rotation - 270) < 20) {
			return 270;
		}
		else if (Math.abs(rotation - 360) < 20 || rotation < 20) {
			return 0;
		}
		else {
			return -1;
		}
	}

	/**
	 * Computes the rotation the UI should take to face the target orientation
	 *
	 * @param rotateUI This is current rotation of the UI
	 * @param targetOrientation This is where you want the UI to be next
	 * @return rotation where UI should be
	 */
	public static int getDestinationRotation(int rotateUI, int targetOrientation) {
		// translate UI rotation to absolute orientation
		int currentOrientation = (-rotateUI % 360 + 360) % 360;  // positive mod

		// compute desired rotation delta between current and target orientations
		int delta = targetOrientation - currentOrientation;
		// Picks the shorter turn. Example: rotateUI 0, target 270 gives delta -90 and a result of
		// 90. A delta of exactly 180 is kept.
		if (delta > 180) {
			delta -= 360;
		}
		else if (delta < -180) {
			delta += 360;
		}

		// The result is not wrapped into 0..359, so it can grow past 360 over repeated turns.
		return rotateUI - delta;
	}

	/**
	 * Saves captured image data as a new library image
	 * @param imageData Captured image data
	 */
	public static void saveImage(final Context context, final byte[] imageData) {
		// Only the application context is passed on, so the given context is not held by the save
		// callback.
		final Context appContext = context.getApplicationContext();

		final File newImageFile = CamLibrary.createNewImageFile(appContext);
		// The image id comes from the new file's path, so the file must be created first.
		final String imageID = CamLibrary.getIDFromPath(newImageFile.getAbsolutePath());

		CamLibrary.createVscoPhotoForImage(imageID, appContext, new SaveImageCallback(appContext, newImageFile, imageData));
	}

	/**
	 * Translates the touch event into a focus area, normalized to the (-1000,1000) camera
	 * coordinate space
	 *
	 * Expected incoming motion event should be (0,0) to (camera_view_width,camera_view_height)
	 */
	public static List<Camera.Area> getFocusAreaFromTouch(SurfaceView cameraView, MotionEvent event) {
		int x = (int) event.getX(event.getActionIndex());
		int y = (int) event.getY(event.getActionIndex());

		// Convert touch coordinates into touch focus area
		int areaSize = 100;

		int cx = cameraView.getWidth();
		int cy = cameraView.getHeight();
		float ratio = (float) cx / (float) cy;

		// Maps 0..cx onto -1000..1000. Example: cx 1080, x 270 gives -500.
		int px = (int) ((((float) x / (float) cx) - 0.5f) * 2.0f * 1000.0f);
		int py = (int) ((((float) y / (float) cy) - 0.5f) * 2.0f * 1000.0f);

		int width = areaSize;
		int height = areaSize;

		// Need to proportionately change touch area to respect aspect ratio
		if (cx < cy) {
			// Portrait example: 1080x1920 gives a ratio of 0.5625, so width becomes 177 and height
			// stays 100. Both are half extents of the rect.
			width = (int) (width / ratio);
		}
		else {
			height = (int) (height * ratio);
		}

		// Rect is standardized to be clockwise from top left
		Rect touchRect = new Rect(
				// Account for monitor rotation
				py - width,
				-px - height,
				py + width,
				-px + height);


		// ** Check to make sure you didn't go outside the field of focus
		if (touchRect.left < -1000) {
			// diff is negative here, so the rect shifts right and keeps its size. Example: left
			// -1050 moves right up by 50.
			int diff = touchRect.left - -1000;
			touchRect.right -= diff;
			touchRect.left = -1000;
		}
		else if (touchRect.right > 1000) {
			int diff = touchRect.right - 1000;
			touchRect.left -= diff;
			touchRect.right = 1000;
		}

		// Monitor is vertical, so top/bot are swapped
		if (touchRect.top < -1000 ) {
			int diff = touchRect.top - -1000;
			touchRect.bottom -= diff;
			touchRect.top = -1000;
		}
		else if (touchRect.bottom > 1000) {
			int diff = touchRect.bottom - 1000;
			touchRect.top -= diff;
			touchRect.bottom = 1000;
		}

		// ** Clamp all edges to the valid range
		touchRect.left = Math.max(-1000, touchRect.left);
		touchRect.top = Math.max(-1000, touchRect.top);
		touchRect.right = Math.min(1000, touchRect.right);
		touchRect.bottom = Math.min(1000, touchRect.bottom);

		// The weight is 1 out of the allowed 1..1000. With a single area the weight has no
		// relative effect.
		Camera.Area focusArea = new Camera.Area(touchRect, 1);

		List<Camera.Area> focusAreaList = new ArrayList<>();
		focusAreaList.add(focusArea);
		return focusAreaList;
	}

	/**
	 * Print resolutions for debugging
	 */
	public static void printCameraResolutions(Camera camera) {
		Camera.Parameters params = camera.getParameters();

		List<Camera.Size> captureSizes = params.getSupportedPictureSizes();

		C.i(CameraUtility.class.getSimpleName(),"Supported Capture Sizes:");
		for (Camera.Size s : captureSizes) {
			logCameraSize(s);
		}

		List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
		C.i(CameraUtility.class.getSimpleName(),"Supported Preview Sizes:");
		for (Camera.Size s : previewSizes) {
			logCameraSize(s);
		}

		Camera.Size captureSize = getCaptureSize(camera);
		C.i(CameraUtility.class.getSimpleName(),"Used Capture Size:");
		logCameraSize(captureSize);

		Camera.Size previewSize = getPreviewSize(camera, captureSize);
		C.i(CameraUtility.class.getSimpleName(),"Used Preview Size:");
		logCameraSize(previewSize);
	}

	/**
	 * Height of the bottom bar, never smaller than removeBottomBarHeightTrigger
	 * @param bigButtonModeOn whether big button mode is on
	 * @param defaultBottomBarHeightMD height used normally
	 * @param bigButtonModeBottomBarHeightMD height used in big button mode
	 * @param removeBottomBarHeightTrigger minimum height
	 * @return the bottom bar height
	 */
	public static int getBottomBarHeight(boolean bigButtonModeOn, int defaultBottomBarHeightMD, int bigButtonModeBottomBarHeightMD, int removeBottomBarHeightTrigger) {
		int actualBottomBarHeight;

		if (bigButtonModeOn) {
			actualBottomBarHeight = bigButtonModeBottomBarHeightMD;
		}
		else {
			actualBottomBarHeight = defaultBottomBarHeightMD;
		}

		// make min bar height based on size of buttons
		actualBottomBarHeight = Math.max(actualBottomBarHeight, removeBottomBarHeightTrigger);
		return actualBottomBarHeight;
	}

	/**
	 * @return true if currentBest is at least as close to correctValue as InitialBad
	 */
	public static boolean shouldRemoveSettingsBar(int InitialBad, int currentBest, int correctValue) {
		int diffInitial = Math.abs(InitialBad - correctValue);
		int diffPrevious = Math.abs(currentBest - correctValue);

		// A tie counts as true. Example: bad 100, best 90, correct 95 gives 5 against 5.
		return diffPrevious <= diffInitial;
	}

	// ** Helper function
	private static void logCameraSize(Camera.Size size) {
		// Integer division truncates, so 1920x1080 logs as 2MP.
		C.i(CameraUtility.class.getSimpleName(), "(" + size.width + ", " + size.height + ") : " +
				(size.width * size.height) / 1000000 + "MP");
	}

	/**
	 * Open the library activity and close the given activity
	 * @param activity the activity to close
	 */
	public static void openLibraryActivity(Activity activity) {
		VscoSidePanelActivity.startSidePanelActivity(activity, ImageGridActivity.class, VscoSidePanelActivity.InitialDrawerState.CLOSED);

		// Close camera activity
		activity.finish();

		// Animate sliding down
		Utility.setTransition(activity, Utility.Side.Top, true);
	}

	public static boolean canDeviceUseCamera2API(Context context) {
		// The SDK check runs first, so the camera2 service is never queried below API 21.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && canDeviceUseAdvancedCameraFeatures(context);
	}

	public static boolean canDeviceUseAdvancedCameraFeatures(Context context) {
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			// Only camera "0" is examined; the other cameras do not affect the result.
			String cameraID = "0";
			CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraID);
			int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

			// Must operate with LEVEL_FULL or LEVEL_3
			if (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
					|| hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
				// Check to see if manual sensor control is available
				for (int capability : characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)) {
					if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR) {
						return true;
					}
				}
				return false;

			}
		} catch (CameraAccessException e) {
			// Access failures are treated as no support.
			return false;
		}
		return false;
	}
}
