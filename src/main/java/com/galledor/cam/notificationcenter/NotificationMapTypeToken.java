package com.galledor.cam.notificationcenter;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * A type token for GSON parsing of a {@link LinkedHashMap} of {@link Notification}s
 */
final class NotificationMapTypeToken extends TypeToken<LinkedHashMap<String, Notification>>
{
    final NotificationCenterModel model;

    /**
     * The type argument is captured from this subclass, so Gson sees LinkedHashMap<String,
     * Notification>; LinkedHashMap keeps the parsed key order.
     */
    NotificationMapTypeToken(final NotificationCenterModel model)
    {
        super();
        this.model = model;
    }
}
