/*
 * Lists the ways a session can begin. Each constant carries the display string that
 * SessionStartedEvent stores as its "mechanism" property.
 */
package com.galledor.cam.analytics.events;

enum SessionStartMechanism
{
    DIRECT("Direct"),
    FILE_OPEN("File Open"),
    PUSH_NOTIFICATION("Push Notification"),
    DEEP_LINK("Deep Link"),
    CAMERA_SHORTCUT("Camera Shortcut");

    final String displayName;

    SessionStartMechanism(String displayName)
    {
        this.displayName = displayName;
    }
}
