/*
 * Passes all six camera settings unchanged to CameraPictureTakenEvent and adds no properties, so
 * it records the same data as its parent.
 */
package com.galledor.cam.analytics.events;

/**
 * The CameraPictureTakenEvent of the old camera.
 */
public class OldCameraPictureTakenEvent extends CameraPictureTakenEvent
{
    public OldCameraPictureTakenEvent(String flashForEvent, boolean cameraCapture, boolean backCamSelected,
                                      int cameraPhotoOrientation, boolean whiteBalanceLock, String gridMode)
    {
        super(flashForEvent, cameraCapture, backCamSelected, cameraPhotoOrientation, whiteBalanceLock, gridMode);
    }
}
