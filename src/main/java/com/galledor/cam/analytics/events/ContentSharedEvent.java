/*
 * Describes one share of content, always with contentType, shareMethod, publisherId, link and
 * ownContent. Callers go through the four static builders, which fix the contentType and add what
 * is specific to each kind: a contentId for images and a journalTitle for journals.
 */
package com.galledor.cam.analytics.events;

/**
 * Built through the static builders, one for each kind of content shared.
 */
public class ContentSharedEvent extends Event
{
    /**
     * Private so that every instance gets its contentType from a builder; the site id is stored
     * under publisherId.
     */
    private ContentSharedEvent(String contentType, String shareMethod, String siteId, String link,
                               boolean ownContent)
    {
        super(EventType.ContentShared);
        properties.put("contentType", contentType);
        properties.put("shareMethod", shareMethod);
        properties.put("publisherId", siteId);
        properties.put("link", link);
        properties.put("ownContent", ownContent);
    }

    public static ContentSharedEvent buildImageContentSharedEvent(String shareMethod, String siteId,
                                                                  String imageId, String permalink,
                                                                  boolean ownContent)
    {
        // For an image, the permalink becomes the link and the image id is added as contentId.
        final ContentSharedEvent event = new ContentSharedEvent(ContentReportedEvent.CONTENT_TYPE_IMAGE,
                shareMethod, siteId, permalink, ownContent);
        event.properties.put("contentId", imageId);
        return event;
    }

    public static ContentSharedEvent buildCollectionContentSharedEvent(String shareMethod, String siteId,
                                                                       String link, boolean ownContent)
    {
        // Collections and grids add nothing beyond the common properties and differ only in their
        // contentType literal.
        return new ContentSharedEvent("collection", shareMethod, siteId, link, ownContent);
    }

    public static ContentSharedEvent buildGridContentSharedEvent(String shareMethod, String siteId,
                                                                 String link, boolean ownContent)
    {
        return new ContentSharedEvent("grid", shareMethod, siteId, link, ownContent);
    }

    /**
     * Unlike the other builders, this one takes link before siteId and takes the site id as an
     * int.
     */
    public static ContentSharedEvent buildJournalContentSharedEvent(String shareMethod, String link,
                                                                    int siteId, boolean ownContent,
                                                                    String journalTitle)
    {
        // String.valueOf keeps publisherId a String here too, so site 42 is stored as "42", as in
        // the other builders.
        final ContentSharedEvent event = new ContentSharedEvent(ContentReportedEvent.CONTENT_TYPE_JOURNAL,
                shareMethod, String.valueOf(siteId), link, ownContent);
        event.properties.put("journalTitle", journalTitle);
        return event;
    }
}
