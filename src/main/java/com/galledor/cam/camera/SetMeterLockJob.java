/*
 * Queued job that locks or unlocks auto exposure through setAutoExposureLock, using the flag
 * captured at construction. It does nothing if the camera is null.
 */
package com.galledor.cam.camera;

final class SetMeterLockJob extends CameraJob {
    final LegacyCameraController controller;
    private final boolean locked;

    public SetMeterLockJob(LegacyCameraController controller, boolean isLocked) {
        this.controller = controller;
        this.locked = isLocked;
    }

    @Override
    public final String getTag() {
        return "SetMeterLockJob";
    }

    @Override
    public final void runInBackground() {
        if (controller.camera != null) {
            LegacyCameraController.setAutoExposureLock(controller, locked);
        }
    }
}
