/*
 * Records a store item being viewed, storing its name and id as string properties.
 */
package com.galledor.cam.analytics.events;

public class StoreItemViewedEvent extends Event
{
    public StoreItemViewedEvent(String itemName, String itemId)
    {
        super(EventType.StoreItemViewed);

        properties.put("itemName", itemName);
        properties.put("itemId", itemId);
    }
}
