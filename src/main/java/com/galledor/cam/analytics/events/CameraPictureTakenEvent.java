/*
 * Builds the analytics event for a captured photo by copying the camera settings into the
 * inherited properties map. Each flag becomes an "on"/"off" or "rear"/"front" string, and the
 * orientation is stored as a boxed Integer.
 */
package com.galledor.cam.analytics.events;

public class CameraPictureTakenEvent extends Event
{
    public CameraPictureTakenEvent(String flashForEvent, boolean cameraCapture, boolean backCamSelected,
                                   int cameraPhotoOrientation, boolean whiteBalanceLock, String gridMode)
    {
        super(EventType.CameraPictureTaken);

        properties.put("flash", flashForEvent);
        properties.put("bigButton", cameraCapture ? "on" : "off");
        properties.put("camera", backCamSelected ? "rear" : "front");
        // Stored as an Integer, so a schema rule of type "int" would accept it, while "long" would
        // not.
        properties.put("cameraOrientation", cameraPhotoOrientation);
        properties.put("whiteBalanceLock", whiteBalanceLock ? "on" : "off");

        // A grid mode of "third" is reported as "thirds".
        String gridModeForEvent = gridMode;
        if ("third".equals(gridMode))
        {
            gridModeForEvent = "thirds";
        }
        properties.put("gridMode", gridModeForEvent);
    }
}
