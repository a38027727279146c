package com.galledor.cam.camera;

public enum CameraSettings$FLASH_MODES {

	/**
	 * CameraSettings.setFlashMode persists these ordinals, so keep this declaration order.
	 */
	FLASH_OFF("off"),
	FLASH_AUTO("auto"),
	FLASH_ON("on"),
	FLASH_TORCH("torch");

	private String cameraOneParam;

	CameraSettings$FLASH_MODES(String cameraOneFlashMode) {
		this.cameraOneParam = cameraOneFlashMode;
	}

	public final String getCameraOneParam() {
		return cameraOneParam;
	}

}
