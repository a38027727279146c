/*
 * Queued job that applies its stored locked flag through CameraController.setAutoExposureLock
 * under the shared camera lock; both true and false are passed through unchanged, and a null
 * camera skips the call.
 */
package com.galledor.cam.oldcamera;

final class SetMeterLockJob extends CameraJob
{
	final CameraController controller;
    private final boolean locked;

    public SetMeterLockJob(CameraController cameracontroller, boolean flag)
    {
        super();
        controller = cameracontroller;
        locked = flag;
    }

    public final String getName()
    {
        return "SetMeterLockJob";
    }

    public final void performWork()
    {
        if (controller.camera != null)
        {
            CameraController.setAutoExposureLock(controller, locked);
        }
    }
}
