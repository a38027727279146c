/*
 * Records an ignored user suggestion, storing didCancel as a boxed Boolean and the algorithm name
 * as given.
 */
package com.galledor.cam.analytics.events;

public class ContentUserSuggestionIgnoredEvent extends Event
{
    public ContentUserSuggestionIgnoredEvent(boolean didCancel, String algorithm)
    {
        super(EventType.ContentUserSuggestionIgnoredEvent);
        properties.put("didCancel", didCancel);
        properties.put("algorithm", algorithm);
    }
}
