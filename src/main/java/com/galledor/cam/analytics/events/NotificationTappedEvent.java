/*
 * Records a tap on a notification, with its campaign id and its source.
 */
package com.galledor.cam.analytics.events;

public class NotificationTappedEvent extends Event
{
    public NotificationTappedEvent(String campaignId, String source)
    {
        super(EventType.NotificationTapped);
        properties.put("campaignId", campaignId);
        properties.put("source", source);
    }
}
