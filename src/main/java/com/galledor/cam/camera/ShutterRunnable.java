/*
 * Runnable that tells the controller's camera model the shutter has fired by calling onShutter
 * when it runs.
 */
package com.galledor.cam.camera;

final class ShutterRunnable implements Runnable
{
    final AdvancedCameraController controller;

    ShutterRunnable(AdvancedCameraController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        controller.model.onShutter();
    }
}
