/*
 * Times an export of images as exportDuration and is tracked as LibraryImageExported or
 * LibraryImageExportedFailed when stopped with its result.
 */
package com.galledor.cam.analytics.events;

public class LibraryImageExportedEvent extends AttemptEvent
{
    public LibraryImageExportedEvent(int numImages, String destination)
    {
        super(EventType.LibraryImageExported, EventType.LibraryImageExportedFailed, "exportDuration", false);
        properties.put("numImages", numImages);
        properties.put("destination", destination);
    }

    public void setErrorMessage(String errorMessage)
    {
        properties.put("errorMessage", errorMessage);
    }
}
