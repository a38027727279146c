/*
 * Times the upload of one synced image, with its size, as requestDuration, and is tracked as a
 * success or failure type when stopped.
 */
package com.galledor.cam.analytics.events;

public class LibrarySyncImageUploadedEvent extends AttemptEvent
{
    public LibrarySyncImageUploadedEvent(String mediaId, int imageSize)
    {
        super(EventType.LibrarySyncImageUploaded, EventType.LibrarySyncImageUploadedFailed, "requestDuration", false);
        properties.put("mediaId", mediaId);
        properties.put("imageSize", imageSize);
    }

    public void putErrorMessageProperty(String errorMessage)
    {
        properties.put("errorMessage", errorMessage);
    }
}
