/*
 * Records that user suggestions were shown, with the algorithm used and how many there were.
 */
package com.galledor.cam.analytics.events;

public class ContentUserSuggestionsShownEvent extends Event
{
    public ContentUserSuggestionsShownEvent(String algorithm, int numSuggestions)
    {
        super(EventType.ContentUserSuggestionsShown);
        properties.put("algorithm", algorithm);
        properties.put("numSuggestions", numSuggestions);
    }
}
