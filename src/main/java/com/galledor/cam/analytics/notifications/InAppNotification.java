/*
 * Reads one in-app message from its JSON description. Every field is read once in the constructor
 * and is final, so a later change to the JSON object does not affect an instance that was already
 * built.
 */
package com.galledor.cam.analytics.notifications;

import org.json.JSONObject;

/**
 * An in-app message from the analytics service: id, message id, type, title and the url of its
 * call to action. PunsEvent turns one into a banner.
 */
public class InAppNotification
{
    public enum Type
    {
        UNKNOWN, MINI, TAKEOVER
    }

    private final int id;
    private final int messageId;
    private final Type type;
    private final String title;
    private final String callToActionUrl;

    public InAppNotification(JSONObject description)
    {
        // optInt gives 0 when a key is missing, so an absent id and an id of 0 cannot be told
        // apart.
        this.id = description.optInt("id");
        this.messageId = description.optInt("message_id");
        // Upper-casing with Locale.US makes "mini" match MINI whatever the device locale is; a
        // missing type becomes "" and stays UNKNOWN.
        final String typeName = description.optString("type", "").toUpperCase(java.util.Locale.US);
        Type parsedType = Type.UNKNOWN;
        // The loop does not stop at a match, but constant names are unique, so at most one can
        // match.
        for (Type t : Type.values())
        {
            if (t.name().equals(typeName))
            {
                parsedType = t;
            }
        }
        this.type = parsedType;
        // A missing title or cta_url gives null, not an empty string.
        this.title = description.optString("title", null);
        this.callToActionUrl = description.optString("cta_url", null);
    }

    public int getId()
    {
        return id;
    }

    public int getMessageId()
    {
        return messageId;
    }

    public Type getType()
    {
        return type;
    }

    public String getTitle()
    {
        return title;
    }

    public String getCallToActionUrl()
    {
        return callToActionUrl;
    }
}
