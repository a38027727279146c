/*
 * Records content saved to the library, with the content and publisher ids and a content type that
 * is always the shared image constant from ContentReportedEvent.
 */
package com.galledor.cam.analytics.events;

public class ContentSavedToLibraryEvent extends Event
{
    public ContentSavedToLibraryEvent(String contentId, String publisherId)
    {
        super(EventType.ContentSavedToLibrary);

        properties.put("contentId", contentId);
        properties.put("contentType", ContentReportedEvent.CONTENT_TYPE_IMAGE);
        properties.put("publisherId", publisherId);
    }
}
