package com.galledor.cam.camera;

/**
 * States of the camera during preview and capture.
 */
public enum CameraSettings$CameraState {
	PREVIEW,
	WAITING_CAPTURE,
	TRY_CAPTURE_AGAIN,
	CAPTURE,
	CAPTURE_DONE
}
