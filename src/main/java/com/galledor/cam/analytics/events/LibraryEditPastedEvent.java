/*
 * Records a pasted edit and the number of images it was pasted to.
 */
package com.galledor.cam.analytics.events;

public class LibraryEditPastedEvent extends Event
{
    public LibraryEditPastedEvent(int numImages)
    {
        super(EventType.LibraryEditPasted);
        properties.put("numImages", numImages);
    }
}
