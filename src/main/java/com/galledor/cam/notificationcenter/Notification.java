/*
 * Builds one notification from a JSON object, reading id, type, deep_link, headline, img_url and
 * is_new as required fields and subhead as optional. A required field that is absent or JSON null,
 * or a type outside the four accepted values, clears validResponse instead of throwing. Callers
 * must therefore check isValidResponse before trusting the getters. After construction the only
 * change the class makes to itself is setRead, which clears the new flag.
 */
package com.galledor.cam.notificationcenter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galledor.logging.C;

import java.util.HashSet;
import java.util.Set;

public class Notification {

    private static final String TAG = Notification.class.getSimpleName();
    /**
     * Accepted values for type, matched exactly, so "One-Star" or "liked" make the notification
     * invalid.
     */
    private static Set<String> VALID_TYPES = new HashSet<>(4);
    private String id;
    private String type;
    private String deepLink;
    private String headline;
    private String subhead;
    private String imgUrl;
    private Boolean isNew;
    private boolean validResponse = true;

    static {
        VALID_TYPES.add("one-star");
        VALID_TYPES.add("two-star");
        VALID_TYPES.add("collected");
        VALID_TYPES.add("followed");
    }

    public Notification(JsonElement apiElement) {

        JsonObject notificationObject = apiElement.getAsJsonObject();

        if (notificationObject == null) {
            C.e(TAG, "Passed-in notificationObject is null! Returning.");
            validResponse = false;
            return;
        }

        // Each required field that is absent or JSON null only clears validResponse. Parsing carries on, so
        // later fields are still filled in.
        if (!notificationObject.has("id") || notificationObject.get("id").isJsonNull()) {
            validResponse = false;
        } else {
            id = notificationObject.get("id").getAsString();
        }

        if (!notificationObject.has("type") || notificationObject.get("type").isJsonNull()) {
            validResponse = false;
        } else {
            type = notificationObject.get("type").getAsString();
            // A present type is stored even when rejected; for example "liked" is kept in the
            // field but validResponse becomes false.
            boolean validType = (type != null) && !"null".equals(type) && !type.isEmpty() && VALID_TYPES.contains(type);
            if (!validType) {
                C.e(TAG, "Type field is invalid: " + type);
                validResponse = false;
            }
        }

        if (!notificationObject.has("deep_link") || notificationObject.get("deep_link").isJsonNull()) {
            validResponse = false;
        } else {
            deepLink = notificationObject.get("deep_link").getAsString();
        }

        if (!notificationObject.has("headline") || notificationObject.get("headline").isJsonNull()) {
            validResponse = false;
        } else {
            headline = notificationObject.get("headline").getAsString();
        }

        if (!notificationObject.has("img_url") || notificationObject.get("img_url").isJsonNull()) {
            validResponse = false;
        } else {
            imgUrl = notificationObject.get("img_url").getAsString();
        }

        if (!notificationObject.has("is_new") || notificationObject.get("is_new").isJsonNull()) {
            validResponse = false;
        } else {
            // is_new must hold a JSON boolean or a value Gson can read as one.
            isNew = notificationObject.get("is_new").getAsBoolean();
        }

        // subhead is optional: missing or JSON null leaves it null and does not affect validity.
        JsonElement subheadElement = notificationObject.get("subhead");
        if (subheadElement != null && !subheadElement.isJsonNull()) {
            subhead = notificationObject.get("subhead").getAsString();
        }



    }

    public Boolean getIsNew() {
        return isNew;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isValidResponse() {
        return validResponse;
    }

    /**
     * True only for the exact type "collected".
     */
    public boolean isCollectionsNotification() {
        return "collected".equals(type);
    }

    /**
     * Changes only this object; callers must refresh whatever displays it.
     */
    public void setRead() {
        isNew = false;
    }
}
