/*
 * Times the download of one synced image as requestDuration and is tracked as a success or failure
 * type when stopped; the host, the image size and an error message are added as they become known.
 */
package com.galledor.cam.analytics.events;

public class LibrarySyncImageDownloadedEvent extends AttemptEvent
{
    public LibrarySyncImageDownloadedEvent(String mediaId)
    {
        super(EventType.LibrarySyncImageDownloaded, EventType.LibrarySyncImageDownloadedFailed, "requestDuration", false);
        properties.put("mediaId", mediaId);
    }

    public void putHostProperty(String host)
    {
        properties.put("host", host);
    }

    public void putImageSizeProperty(int imageSize)
    {
        properties.put("imageSize", imageSize);
    }

    public void putErrorMessageProperty(String errorMessage)
    {
        properties.put("errorMessage", errorMessage);
    }
}
