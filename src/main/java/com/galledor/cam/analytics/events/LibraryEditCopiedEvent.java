/*
 * Records a copy of an edit, with no properties.
 */
package com.galledor.cam.analytics.events;

public class LibraryEditCopiedEvent extends Event
{
    public LibraryEditCopiedEvent()
    {
        super(EventType.LibraryEditCopied);
    }
}
