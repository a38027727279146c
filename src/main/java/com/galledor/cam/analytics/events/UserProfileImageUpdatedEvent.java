/*
 * Times a profile image update under "requestDuration". Callers add the image size or an error
 * message as properties once the outcome is known.
 */
package com.galledor.cam.analytics.events;

public class UserProfileImageUpdatedEvent extends AttemptEvent
{
    public UserProfileImageUpdatedEvent()
    {
        super(EventType.UserProfileImageUpdated, EventType.UserProfileImageUpdatedFailed, "requestDuration", false);
    }

    public void addImageSizeProperty(int size)
    {
        properties.put("imageSize", size);
    }

    public void addErrorMessageProperty(String error)
    {
        properties.put("errorMessage", error);
    }
}
