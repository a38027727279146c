/*
 * Activity type that adds nothing to CameraActivity and inherits all its behavior.
 */
package com.galledor.cam.oldcamera;

public class SecureCameraActivity extends CameraActivity
{

}
