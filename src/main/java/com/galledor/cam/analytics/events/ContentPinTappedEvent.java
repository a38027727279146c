/*
 * Records a tap on pinned content, with the pinned entity's id as contentId.
 */
package com.galledor.cam.analytics.events;

public class ContentPinTappedEvent extends Event
{
    public ContentPinTappedEvent(String pinnedEntityId)
    {
        super(EventType.ContentPinTapped);
        properties.put("contentId", pinnedEntityId);
    }
}
