/*
 * Times a store download as an AttemptEvent recorded under "requestDuration". addErrorProperties
 * records a failure message with an error code that is always 0.
 */
package com.galledor.cam.analytics.events;

public class StoreItemDownloadedEvent extends AttemptEvent
{
    public StoreItemDownloadedEvent(String itemName, String itemId)
    {
        super(EventType.StoreItemDownloaded, EventType.StoreItemDownloadedFailed, "requestDuration", false);
        properties.put("itemName", itemName);
        properties.put("itemId", itemId);
    }

    public void addErrorProperties(String message)
    {
        properties.put("errorCode", 0);
        properties.put("errorMessage", message);
    }
}
