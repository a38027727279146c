/*
 * Keeps the signed-in account's profile and grid fields in one app-private SharedPreferences file.
 * The file is opened through the application context, so every caller reaches the same file
 * whatever Context it passes. String fields go through putString and getString. The booleans and
 * the timestamp use the typed editor calls directly. Every write ends in apply(), which updates
 * the in-memory copy at once and writes to disk in the background, so a get right after a set
 * already returns the new value.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.content.SharedPreferences;

import com.galledor.cam.network.NetworkUtils;

/**
 * Stores the signed-in account and its grid (site) in the private "account_settings" preferences.
 * Setters take the value first and the context last; a null String removes the entry. The getters
 * of the names, twitter handle and grid name, description and link return "" for anything never
 * stored, the others null. GridManager.clearAuth wipes the whole file.
 */
public final class AccountSettings {

    /**
     * Renaming the file, or any key below, would make every getter start from its default, as if
     * nothing had ever been stored.
     */
    private static final String PREFS_NAME = "account_settings";
    private static final String EMAIL_KEY = "email";
    private static final String FIRST_NAME_KEY = "first_name";
    private static final String LAST_NAME_KEY = "last_name";
    private static final String TWITTER_KEY = "twitter";
    private static final String USER_ID_KEY = "user_id";
    private static final String SITE_ID_KEY = "site_id";
    private static final String GRID_ALBUM_ID_KEY = "grid_album_id";
    private static final String GRID_NAME_KEY = "grid_name";
    private static final String GRID_DOMAIN_KEY = "grid_domain";
    private static final String SUBDOMAIN_KEY = "subdomain";
    private static final String PROFILE_IMAGE_KEY = "profile_image";
    private static final String PROFILE_IMAGE_ID_KEY = "profile_image_id";
    private static final String GRID_DESCRIPTION_KEY = "grid_description";
    private static final String GRID_EXTERNAL_LINK_KEY = "grid_external_link";
    private static final String COLLECTION_ID_KEY = "collection_id";
    private static final String LAST_UPLOADED_PHOTO_URL_KEY = "last_uploaded_photo_url";
    private static final String EMAIL_VERIFIED_KEY = "email_verified";
    private static final String HAS_ARTICLE_KEY = "has_article";
    private static final String LAST_UPLOADED_PHOTO_CHECK_TIMESTAMP_KEY = "last_uploaded_photo_check_timestamp";
    private static final String SHOULD_REFRESH_PERSONAL_IMAGES_KEY = "should_refresh_personal_images";

    // Not to be instantiated.
    private AccountSettings() {}

    /**
     * Android hands back the same SharedPreferences instance for the same name, so looking it up
     * on every call does not create new copies.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call opens and applies its own editor, so setting several fields makes one apply per
     * field and none of them is batched with another.
     */
    private static void putString(String key, String value, Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Removal rather than a stored null means the next read falls back to its default: after
        // setGridName(null), getGridName returns "" and getEmail-style getters return null.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /**
     * The fields whose getters use this overload come back null when absent, which GridManager
     * relies on, for example when it tests getSiteId against null.
     */
    private static String getString(String key, Context context) {
        return getString(key, null, context);
    }

    private static String getString(String key, String defaultValue, Context context) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Removes every stored account and grid field (sign-out / lost auth).
     */
    static void clear(Context context) {
        // clear also drops the booleans and the timestamp, so afterwards getEmailVerified and
        // hasArticle return false and the check timestamp returns -1.
        getPreferences(context).edit().clear().apply();
    }

    public static String getEmail(Context context) {
        return getString(EMAIL_KEY, context);
    }

    public static void setEmail(String email, Context context) {
        putString(EMAIL_KEY, email, context);
    }

    public static String getFirstName(Context context) {
        return getString(FIRST_NAME_KEY, "", context);
    }

    public static void setFirstName(String firstName, Context context) {
        putString(FIRST_NAME_KEY, firstName, context);
    }

    public static String getLastName(Context context) {
        return getString(LAST_NAME_KEY, "", context);
    }

    public static void setLastName(String lastName, Context context) {
        putString(LAST_NAME_KEY, lastName, context);
    }

    public static String getTwitter(Context context) {
        return getString(TWITTER_KEY, "", context);
    }

    public static void setTwitter(String twitter, Context context) {
        putString(TWITTER_KEY, twitter, context);
    }

    public static String getUserId(Context context) {
        return getString(USER_ID_KEY, context);
    }

    public static void setUserId(String userId, Context context) {
        putString(USER_ID_KEY, userId, context);
    }

    public static String getSiteId(Context context) {
        return getString(SITE_ID_KEY, context);
    }

    public static void setSiteId(String siteId, Context context) {
        putString(SITE_ID_KEY, siteId, context);
    }

    public static void setGridAlbumId(String gridAlbumId, Context context) {
        putString(GRID_ALBUM_ID_KEY, gridAlbumId, context);
    }

    public static String getGridName(Context context) {
        return getString(GRID_NAME_KEY, "", context);
    }

    public static void setGridName(String gridName, Context context) {
        putString(GRID_NAME_KEY, gridName, context);
    }

    public static String getGridDomain(Context context) {
        return getString(GRID_DOMAIN_KEY, context);
    }

    public static void setGridDomain(String gridDomain, Context context) {
        putString(GRID_DOMAIN_KEY, gridDomain, context);
    }

    public static String getSubdomain(Context context) {
        return getString(SUBDOMAIN_KEY, context);
    }

    public static void setSubdomain(String subdomain, Context context) {
        putString(SUBDOMAIN_KEY, subdomain, context);
    }

    /**
     * The value stored here is read back in this class only by getGridIconUrl, through the raw
     * key, since no plain getter exists for it.
     */
    public static void setProfileImage(String profileImage, Context context) {
        putString(PROFILE_IMAGE_KEY, profileImage, context);
    }

    public static String getProfileImageId(Context context) {
        return getString(PROFILE_IMAGE_ID_KEY, context);
    }

    public static void setProfileImageId(String profileImageId, Context context) {
        putString(PROFILE_IMAGE_ID_KEY, profileImageId, context);
    }

    public static String getGridDescription(Context context) {
        return getString(GRID_DESCRIPTION_KEY, "", context);
    }

    public static void setGridDescription(String gridDescription, Context context) {
        putString(GRID_DESCRIPTION_KEY, gridDescription, context);
    }

    public static String getGridExternalLink(Context context) {
        return getString(GRID_EXTERNAL_LINK_KEY, "", context);
    }

    public static void setGridExternalLink(String gridExternalLink, Context context) {
        putString(GRID_EXTERNAL_LINK_KEY, gridExternalLink, context);
    }

    public static String getCollectionId(Context context) {
        return getString(COLLECTION_ID_KEY, context);
    }

    public static void setCollectionId(String collectionId, Context context) {
        putString(COLLECTION_ID_KEY, collectionId, context);
    }

    public static String getLastUploadedPhotoUrl(Context context) {
        return getString(LAST_UPLOADED_PHOTO_URL_KEY, context);
    }

    public static void setLastUploadedPhotoUrl(String lastUploadedPhotoUrl, Context context) {
        putString(LAST_UPLOADED_PHOTO_URL_KEY, lastUploadedPhotoUrl, context);
    }

    /**
     * With the default of false, a user who has a site but no stored flag is reported by
     * GridManager.getGridStatus as UNVERIFIED.
     */
    public static boolean getEmailVerified(Context context) {
        return getPreferences(context).getBoolean(EMAIL_VERIFIED_KEY, false);
    }

    public static void setEmailVerified(boolean emailVerified, Context context) {
        getPreferences(context).edit().putBoolean(EMAIL_VERIFIED_KEY, emailVerified).apply();
    }

    public static boolean hasArticle(Context context) {
        return getPreferences(context).getBoolean(HAS_ARTICLE_KEY, false);
    }

    public static void setHasArticle(boolean hasArticle, Context context) {
        getPreferences(context).edit().putBoolean(HAS_ARTICLE_KEY, hasArticle).apply();
    }

    /**
     * -1 (also the value written after an upload) means no check has been made.
     */
    public static long getLastUploadedPhotoCheckTimestamp(Context context) {
        // The value must only be written with putLong, as setLastUploadedPhotoCheckTimestamp does,
        // because getLong throws ClassCastException when the key holds another type.
        return getPreferences(context).getLong(LAST_UPLOADED_PHOTO_CHECK_TIMESTAMP_KEY, -1);
    }

    public static void setLastUploadedPhotoCheckTimestamp(long timestamp, Context context) {
        getPreferences(context).edit().putLong(LAST_UPLOADED_PHOTO_CHECK_TIMESTAMP_KEY, timestamp).apply();
    }

    /**
     * Set after an upload so the personal profile reloads its images once.
     */
    public static boolean getShouldRefreshPersonalImages(Context context) {
        return getPreferences(context).getBoolean(SHOULD_REFRESH_PERSONAL_IMAGES_KEY, false);
    }

    /**
     * Unlike the other setters, this one takes the context first and the flag second.
     */
    public static void setShouldRefreshPersonalImages(Context context, boolean shouldRefresh) {
        getPreferences(context).edit().putBoolean(SHOULD_REFRESH_PERSONAL_IMAGES_KEY, shouldRefresh).apply();
    }

    /**
     * The stored profile image sized to widthPx, or null when no profile image is stored.
     */
    public static String getGridIconUrl(Context context, int widthPx) {
        // The raw key is read with a null default, so this null check is the only way the method
        // returns null.
        String profileImage = getString(PROFILE_IMAGE_KEY, context);
        if (profileImage == null) {
            return null;
        }
        // The stored image id is passed along too and may itself be null if setProfileImageId was
        // never called; widthPx goes straight to NetworkUtils for sizing.
        return NetworkUtils.getSitesImageUrl(context, profileImage, getProfileImageId(context), widthPx);
    }
}
