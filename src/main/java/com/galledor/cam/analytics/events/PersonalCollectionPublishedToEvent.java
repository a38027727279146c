/*
 * Records an image published into a collection, storing the content id, the fixed image content
 * type and the target grid id.
 */
package com.galledor.cam.analytics.events;

public class PersonalCollectionPublishedToEvent extends Event
{
    public PersonalCollectionPublishedToEvent(String contentId, String gridId)
    {
        super(EventType.PersonalCollectionPublishedTo);

        properties.put("contentId", contentId);
        properties.put("contentType", ContentReportedEvent.CONTENT_TYPE_IMAGE);
        properties.put("gridId", gridId);
    }
}
