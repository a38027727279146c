/*
 * Times an upload to the personal grid as requestDuration and is tracked as
 * PersonalGridImageUploaded or PersonalGridImageUploadedFailed when stopped. It carries the media
 * id, the screen, the image size, the locale and the language, plus an error code and message on
 * failure.
 */
package com.galledor.cam.analytics.events;

public class PersonalGridImageUploadedEvent extends AttemptEvent
{
    /**
     * The screen the upload was started from.
     */
    public enum Screen
    {
        LIBRARY("library"),
        LIBRARY_DETAIL_VIEW("library detail view"),
        PERSONAL_GRID("personal grid");

        private final String label;

        Screen(String label)
        {
            this.label = label;
        }

        /**
         * This label is the string meant for the screen property, so LIBRARY_DETAIL_VIEW gives
         * "library detail view".
         */
        @Override
        public String toString()
        {
            return label;
        }
    }

    /**
     * screen is taken as a plain String, so a caller using Screen must pass its toString() to get
     * the label.
     */
    public PersonalGridImageUploadedEvent(String mediaId, String screen, int imageSize, String locale,
                                          String language)
    {
        super(EventType.PersonalGridImageUploaded, EventType.PersonalGridImageUploadedFailed, "requestDuration", false);
        properties.put("mediaId", mediaId);
        properties.put("screen", screen);
        properties.put("imageSize", imageSize);
        properties.put("locale", locale);
        properties.put("language", language);
    }

    public void addErrorProperties(int errorCode, String errorMessage)
    {
        properties.put("errorCode", errorCode);
        properties.put("errorMessage", errorMessage);
    }
}
