/*
 * Records which content was reported, its kind and its publisher as three string properties. The
 * two constants are the content-type values, and other event classes reuse the image one.
 */
package com.galledor.cam.analytics.events;

public class ContentReportedEvent extends Event
{
    public static final String CONTENT_TYPE_IMAGE   = "image";
    public static final String CONTENT_TYPE_JOURNAL = "journal";

    public ContentReportedEvent(String contentId, String contentType, String publisherId)
    {
        super(EventType.ContentReported);

        getProperties().put("contentId", contentId);
        getProperties().put("contentType", contentType);
        getProperties().put("publisherId", publisherId);
    }
}
