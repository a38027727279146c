package com.galledor.cam.camera;

public enum CameraSettings$FocusMode {
	/**
	 * NONE means auto focus is unsupported or the parameters were null.
	 */
	NONE,
	COMBINED,
	SPLIT
}
