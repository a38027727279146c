/*
 * Records a tap on a notification card, with its type, deep link, headline, subhead and whether it
 * was new; isNew is a boxed Boolean and can be passed as null.
 */
package com.galledor.cam.analytics.events;

public class NotificationCardTappedGreyhoundEvent extends Event
{
    public NotificationCardTappedGreyhoundEvent(String type, String deepLink, String headline,
                                                String subhead, Boolean isNew)
    {
        super(EventType.NotificationCardTapped);
        properties.put("type", type);
        properties.put("deepLink", deepLink);
        properties.put("headline", headline);
        properties.put("subhead", subhead);
        properties.put("isNew", isNew);
    }
}
