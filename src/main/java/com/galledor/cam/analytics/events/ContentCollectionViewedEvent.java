/*
 * Times how long a grid's collection is viewed, as a pausable viewDuration, and carries the grid
 * id and, once set, the number of images viewed.
 */
package com.galledor.cam.analytics.events;

public class ContentCollectionViewedEvent extends TimedEvent
{
    public ContentCollectionViewedEvent(String gridId)
    {
        super(EventType.ContentCollectionViewed, "viewDuration", true);
        properties.put("gridId", gridId);
    }

    public void setImagesViewed(int imagesViewed)
    {
        properties.put("imagesViewed", imagesViewed);
    }
}
