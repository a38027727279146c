/*
 * Records a sign-up together with the referrer string that led to it. The nested Referrer enum
 * lists known sources, and its toString returns the lowercase label, so
 * String.valueOf(Referrer.SEARCH) gives "search".
 */
package com.galledor.cam.analytics.events;

public class UserSignedUpEvent extends Event
{
    public UserSignedUpEvent(String referrer)
    {
        super(EventType.UserSignedUp);

        properties.put("referrer", referrer);
    }

    public enum Referrer
    {
        FEED("feed"),
        LIBRARY("library"),
        FLAGGED("flagged"),

        NOTIFICATION_CENTER("notification center"),
        PERSONAL_GRID("personal grid"),
        USER_GRID("user grid"),

        SEARCH("search"),

        SETTINGS("settings"),
        GALAXY_GIFTS("galaxy gifts"),
        COLLECTIONS("collections"),
        WANDOUJIA("wandoujia");

        final private String label;

        Referrer(String label)
        {
            this.label = label;
        }

        @Override
        final public String toString()
        {
            return label;
        }

    }
}
