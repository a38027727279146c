/*
 * Records an import of library images; the image count and where they came from are added
 * afterwards, under numImages and from.
 */
package com.galledor.cam.analytics.events;

public class LibraryImageImportedEvent extends Event
{
    public LibraryImageImportedEvent()
    {
        super(EventType.LibraryImageImported);
    }

    public void addCountAndFromProperties(int numImages, String importedFrom)
    {
        properties.put("numImages", numImages);
        properties.put("from", importedFrom);
    }
}
