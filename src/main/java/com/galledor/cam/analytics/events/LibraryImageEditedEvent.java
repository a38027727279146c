/*
 * Times an editing session on one library image as a pausable editDuration, starting with whether
 * the image had been edited before. Once the photo is known, its preset, its edits and whether it
 * was cropped are put from it.
 */
package com.galledor.cam.analytics.events;

import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Times an editing session on one library image; the edits saved are put from the photo.
 */
public class LibraryImageEditedEvent extends TimedEvent
{
    public LibraryImageEditedEvent(boolean previouslyEdited)
    {
        super(EventType.LibraryImageEdited, "editDuration", true);
        properties.put("previouslyEdited", previouslyEdited);
    }

    public void putPropertiesFromVscoPhoto(VscoPhoto photo)
    {
        final List<String> edits = new ArrayList<>();
        for (VscoEdit edit : photo.getEdits())
        {
            edits.add(edit.getKey());
        }
        properties.put("preset", photo.getPresetName());
        // The key list is stored as its List.toString text, so keys a and b give "[a, b]" and no
        // edits give "[]".
        properties.put("edits", edits.toString());
        // The count includes repeated keys, so it matches the number of edits, not the number of
        // distinct keys.
        properties.put("numEdits", edits.size());
        properties.put("cropped", photo.isCropped());
    }
}
