/*
 * Gathers account and grid settings from two server JSON objects and saves them to
 * AccountSettings. parseUserData builds a new instance from the user object, and parseGridData
 * adds the site fields to an existing instance, so both can fill one object before persist writes
 * it out. persist skips null string fields, so anything never parsed keeps its stored value, while
 * the two booleans are always written.
 */
package com.galledor.cam.grid;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {

    private String firstName;
    private String lastName;
    private String email;
    /**
     * Defaults to false and is always persisted, even if it was never parsed.
     */
    private boolean emailVerified;
    private String userId;
    private String twitter;
    private String siteId;
    private String gridAlbumId;
    private String gridDomain;
    private String gridName;
    private String subdomain;
    /**
     * This and profileImageId have no getters; they are only written out by persist.
     */
    private String profileImage;
    private String profileImageId;
    private String gridDescription;
    private String gridExternalLink;
    private String collectionId;
    /**
     * Set only by parseGridData. If that was never called, persist stores false.
     */
    private boolean hasArticle;

    public UserData() {}

    public String getGridExternalLink() {
        return gridExternalLink;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getGridAlbumId() {
        return gridAlbumId;
    }

    public String getGridName() {
        return gridName;
    }

    public String getGridDomain() {
        return gridDomain;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public String getGridDescription() {
        return gridDescription;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    public String getTwitter() {
        return twitter;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public static UserData parseUserData(JSONObject jsonObject) throws JSONException {

        UserData userData = new UserData();

        // Keys read with getString or getBoolean are required: if one is missing, a JSONException
        // ends the parse and no instance is returned. The other keys go through
        // GridManager.getStringSafe.
        userData.firstName = GridManager.getStringSafe(jsonObject, "first_name");
        userData.lastName = GridManager.getStringSafe(jsonObject, "last_name");
        userData.email = jsonObject.getString("email");
        userData.twitter = GridManager.getStringSafe(jsonObject, "twitter");
        userData.emailVerified = jsonObject.getBoolean("email_validated");
        userData.userId = jsonObject.getString("user_id");
        return userData;
    }

    /**
     * Fields are assigned in order, so a JSONException partway through leaves userData partly
     * filled with the earlier values.
     */
    public static void parseGridData(JSONObject jsonObject, UserData userData) throws JSONException {

        userData.siteId = jsonObject.getString("id");
        userData.gridAlbumId = jsonObject.getString("grid_album_id");
        userData.gridDomain = GridManager.getStringSafe(jsonObject, "domain");
        userData.subdomain = GridManager.getStringSafe(jsonObject, "subdomain");
        // The name, description and external link are HTML-decoded before they are stored; the
        // other fields are kept as received.
        userData.gridName = GridManager.htmlDecode(GridManager.getStringSafe(jsonObject, "name"));
        userData.profileImage = jsonObject.getString("profile_image");
        // optString gives "" for a missing key, so profileImageId is never null after this and
        // persist stores "" in that case.
        userData.profileImageId = jsonObject.optString("profile_image_id");
        userData.gridDescription =
                GridManager.htmlDecode(GridManager.getStringSafe(jsonObject, "description"));
        userData.gridExternalLink =
                GridManager.htmlDecode(GridManager.getStringSafe(jsonObject, "externalLink"));
        userData.collectionId = jsonObject.getString("site_collection_id");
        userData.hasArticle = jsonObject.getBoolean("has_article");
    }

    public void persist(Context context) {

        // The null checks let an instance that was only partly parsed leave the existing stored
        // values untouched.
        if (firstName != null)
            AccountSettings.setFirstName(firstName, context);

        if (lastName != null)
            AccountSettings.setLastName(lastName, context);

        if (email != null) {
            AccountSettings.setEmail(email, context);
            // The email is also attached to crash reports.
            Crashlytics.setString("email", email);
        }

        if (userId != null)
            AccountSettings.setUserId(userId, context);


        if (twitter != null)
            AccountSettings.setTwitter(twitter, context);

        if (siteId != null)
            AccountSettings.setSiteId(siteId, context);

        if (gridAlbumId != null)
            AccountSettings.setGridAlbumId(gridAlbumId, context);

        if (gridName != null)
            AccountSettings.setGridName(gridName, context);

        if (gridDomain != null)
            AccountSettings.setGridDomain(gridDomain, context);

        if (subdomain != null)
            AccountSettings.setSubdomain(subdomain, context);

        if (profileImage != null)
            AccountSettings.setProfileImage(profileImage, context);

        if (profileImageId != null)
            AccountSettings.setProfileImageId(profileImageId, context);

        if (gridDescription != null)
            AccountSettings.setGridDescription(gridDescription, context);

        if (gridExternalLink != null)
            AccountSettings.setGridExternalLink(gridExternalLink, context);

        if (collectionId != null)
            AccountSettings.setCollectionId(collectionId, context);

        // The booleans have no null state, so they always overwrite the stored values.
        AccountSettings.setEmailVerified(emailVerified, context);
        AccountSettings.setHasArticle(hasArticle, context);
    }
}
