/*
 * Holds the display and feature data of one site for lists of grids, follows and collections, and
 * carries it between components as a Parcelable. Instances come from a SiteApiObject, from a copy
 * of another model, or from JSON through createFromType, which reads a different JSON shape for
 * each GridType and returns null when parsing fails. writeToParcel and the Parcel constructor
 * share one field order that both must keep. The following flag is the only field that can change
 * after creation.
 */
package com.galledor.cam.grid;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import co.galledor.vsn.response.sites_api.SiteApiObject;

import com.crashlytics.android.Crashlytics;
import com.galledor.logging.C;
import com.galledor.cam.network.NetworkUtils;

import com.galledor.cam.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel implements Parcelable
{

    private String profileImageUrl;
    private String gridName;
    private boolean following;
    private String siteId;
    private String siteSubDomain;
    private String siteDomain;
    private String userId;
    private String userName;
    private String gridAlbumId;
    private String gridDescription;
    private String gridExternalLink;
    private String collectionId;
    /**
     * Set to true only when the source type equals 4.
     */
    private boolean curatedGrid = false;

    private boolean gridEnabled;
    private boolean collectionEnabled;
    private boolean articleEnabled;


    /* Parcelable part */
    public static Parcelable.Creator<UserModel> CREATOR = new UserModelCreator();
    /* End of Parcelable Part */

    // Used by the Parcelable creator
    UserModel(Parcel in, byte unused)
    {
        // The byte argument is ignored; this only delegates to UserModel(Parcel).
        this(in);
    }

    private UserModel()
    {
    }

    public static UserModel createUserModelFromSiteApiObject(SiteApiObject siteApiObject, Context context)
    {
        // Returns null for a null source. following, userId and userName are left at their
        // defaults.
        if (siteApiObject == null)
            return null;

        UserModel userModel = new UserModel();
        userModel.siteId = String.valueOf(siteApiObject.getId());
        userModel.siteDomain = siteApiObject.getDomain();
        userModel.siteSubDomain = siteApiObject.getSubdomain();
        userModel.gridAlbumId = siteApiObject.getGridAlbumId();
        userModel.gridName = siteApiObject.getName();
        userModel.gridDescription = siteApiObject.getDescription();
        userModel.gridEnabled = siteApiObject.hasGrid();
        userModel.collectionEnabled = siteApiObject.hasCollection();
        userModel.articleEnabled = siteApiObject.hasArticle();
        userModel.collectionId = siteApiObject.getSiteCollectionId();
        userModel.gridExternalLink = siteApiObject.getExternalLink();
        // The profile image URL is built for the pixel size of the
        // follows_and_search_profile_image_dimen resource.
        userModel.profileImageUrl = NetworkUtils.getSitesImageUrl(
                context, siteApiObject.getProfileImage(), siteApiObject.getProfileImageId(),
                context.getResources().getDimensionPixelSize(
                        R.dimen.follows_and_search_profile_image_dimen));

        // Any type other than 4 leaves curatedGrid false.
        if (siteApiObject.getType() == 4) {
            userModel.curatedGrid = true;
        }

        return userModel;
    }

    /**
     * Copies each field except following, userId and userName, so the copy has following false and
     * those two names null.
     */
    public static UserModel createFromUserModel(UserModel userModel)
    {
        if (userModel == null)
            return null;

        UserModel userModelNew = new UserModel();
        userModelNew.siteDomain = userModel.siteDomain;
        userModelNew.siteId = userModel.siteId;
        userModelNew.siteSubDomain = userModel.siteSubDomain;
        userModelNew.gridAlbumId = userModel.gridAlbumId;
        userModelNew.gridName = userModel.gridName;
        userModelNew.gridDescription = userModel.gridDescription;
        userModelNew.gridEnabled = userModel.gridEnabled;
        userModelNew.collectionEnabled = userModel.collectionEnabled;
        userModelNew.articleEnabled = userModel.articleEnabled;
        userModelNew.collectionId = userModel.collectionId;
        userModelNew.gridExternalLink = userModel.gridExternalLink;
        userModelNew.profileImageUrl = userModel.profileImageUrl;
        userModelNew.curatedGrid = userModel.curatedGrid;
        return userModelNew;
    }

    public static UserModel createUserGridModelFromUserGrid(final JSONObject userGridResult,
                                                            Context context)
    {
        // Parses the USER_GRID shape and returns null if the JSON does not fit it.
        return createFromType(userGridResult, GridType.USER_GRID, context);
    }

    /**
     * Each case reads its own JSON shape. Any JSONException, or a GridType without a case, ends in
     * the null return at the bottom.
     */
    private static UserModel createFromType(final JSONObject gridTypeResult,
                                            GridType gridType,
                                            final Context context)
    {
        try {
            switch (gridType) {
                case USER_GRID:
                    UserModel userModel = new UserModel();
                    // USER_GRID reads everything from the nested "site" object. A missing required
                    // key throws, and the method returns null.
                    JSONObject site = gridTypeResult.getJSONObject("site");
                    userModel.siteId = site.getString("id");
                    userModel.siteDomain = site.getString("domain");
                    userModel.siteSubDomain = site.getString("subdomain");
                    userModel.gridAlbumId = site.getString("grid_album_id");
                    userModel.gridName = site.getString("name");
                    userModel.gridDescription = site.getString("description");
                    userModel.gridEnabled = site.getBoolean("has_grid");
                    userModel.collectionEnabled = site.getBoolean("has_collection");
                    userModel.articleEnabled = site.getBoolean("has_article");
                    // isNull is true for a missing key or a JSON null. It keeps collectionId null
                    // rather than letting getString turn a JSON null into the text "null".
                    if (!site.isNull("site_collection_id")) {
                        userModel.collectionId = site.getString("site_collection_id");
                    }
                    if (!site.isNull("externalLink")) {
                        userModel.gridExternalLink = site.getString("externalLink");
                    }
                    userModel.profileImageUrl = NetworkUtils.getSitesImageUrl(
                            context, site.getString("profile_image"),
                            site.optString("profile_image_id"),
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.follows_and_search_profile_image_dimen)
                    );


                    // The type field may be missing or null; type 4 marks a curated grid
                    if (!site.isNull("type") && site.getInt("type") == 4) {
                        userModel.curatedGrid = true;
                    }

                    return userModel;
                case FOLLOWS:
                    UserModel userModelFollows = new UserModel();
                    JSONObject followsSite = gridTypeResult.getJSONObject("site");

                    // Set to true unconditionally for this shape.
                    userModelFollows.following = true;

                    userModelFollows.profileImageUrl = NetworkUtils.getSitesImageUrl(
                            context, followsSite.getString("profile_image"),
                            followsSite.optString("profile_image_id"),
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.follows_and_search_profile_image_dimen)
                    );
                    userModelFollows.gridName = followsSite.getString("site_title");

                    // In this shape siteId comes from the outer "site_id", while the nested site's
                    // "id" becomes userId.
                    userModelFollows.siteId = gridTypeResult.getString("site_id");
                    userModelFollows.siteSubDomain = followsSite.getString("subdomain");

                    userModelFollows.siteDomain = followsSite.getString("domain");
                    userModelFollows.userId = followsSite.getString("id");
                    userModelFollows.userName = followsSite.getString("name");


                    return userModelFollows;
                case COLLECTIONS:
                    UserModel userModelCollections = new UserModel();
                    // COLLECTIONS reads only top-level keys. "name" may be missing or null, and
                    // then userName stays null.
                    userModelCollections.siteId = gridTypeResult.getString("site_id");
                    userModelCollections.collectionId = gridTypeResult.getString("collection_id");
                    if (!gridTypeResult.isNull("name")) {
                        userModelCollections.userName = gridTypeResult.getString("name");
                    }
                    userModelCollections.profileImageUrl = NetworkUtils.getSitesImageUrl(
                            context, gridTypeResult.getString("profile_image"),
                            gridTypeResult.optString("profile_image_id"),
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.follows_and_search_profile_image_dimen)
                    );
                    return userModelCollections;

                default:
                    break;
            }

        } catch (JSONException exception) {
            // The failure is logged with the offending JSON and reported to Crashlytics, then
            // control falls through to return null.
            C.exe(
                    "UserGridModel",
                    "Error creating UserGridModel from " + gridType + " JSON result: " + gridTypeResult.toString(),
                    exception);
            Crashlytics.logException(exception);
        }
        return null;
    }

    public void setIsFollowing(boolean following)
    {
        this.following = following;
    }

    public boolean isFollowing()
    {
        return following;
    }

    public void setFollowing(boolean following)
    {
        // Has the same effect as setIsFollowing.
        this.following = following;
    }

    /* getters */
    public String getProfileImageUrl()
    {
        return profileImageUrl;
    }

    public String getGridName()
    {
        return gridName;
    }

    public String getSiteId()
    {
        return siteId;
    }


    public String getSiteSubDomain()
    {
        return siteSubDomain;
    }

    public String getSiteDomain()
    {
        return siteDomain;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getGridDescription()
    {
        return gridDescription;
    }

    public String getGridExternalLink()
    {
        return gridExternalLink;
    }

    public boolean isCuratedGrid()
    {
        return curatedGrid;
    }

    public String getCollectionId()
    {
        return collectionId;
    }

    public boolean hasGrid()
    {
        return gridEnabled;
    }

    public boolean hasCollection()
    {
        return collectionEnabled;
    }

    public boolean hasArticle()
    {
        return articleEnabled;
    }

    // Constructor only for CREATOR Parcelable stuff
    UserModel(Parcel in)
    {
        // The read order must match writeToParcel exactly: a two-boolean array, eleven strings,
        // then a three-boolean array. The arrays are sized to the lengths that were written.
        boolean[] boolsTemp = new boolean[2];
        in.readBooleanArray(boolsTemp);
        following = boolsTemp[0];
        curatedGrid = boolsTemp[1];
        profileImageUrl = in.readString();
        gridName = in.readString();
        siteId = in.readString();
        siteSubDomain = in.readString();
        siteDomain = in.readString();
        userId = in.readString();
        collectionId = in.readString();
        userName = in.readString();
        gridAlbumId = in.readString();
        gridDescription = in.readString();
        gridExternalLink = in.readString();

        boolean[] featureBooleans = new boolean[3];
        in.readBooleanArray(featureBooleans);
        gridEnabled = featureBooleans[0];
        collectionEnabled = featureBooleans[1];
        articleEnabled = featureBooleans[2];
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Any new field must be written here and read in UserModel(Parcel) at the same position,
        // or every later value is read into the wrong field.
        parcel.writeBooleanArray(new boolean[]{following, curatedGrid});
        parcel.writeString(profileImageUrl);
        parcel.writeString(gridName);
        parcel.writeString(siteId);
        parcel.writeString(siteSubDomain);
        parcel.writeString(siteDomain);
        parcel.writeString(userId);
        parcel.writeString(collectionId);
        parcel.writeString(userName);
        parcel.writeString(gridAlbumId);
        parcel.writeString(gridDescription);
        parcel.writeString(gridExternalLink);
        parcel.writeBooleanArray(new boolean[]{gridEnabled, collectionEnabled, articleEnabled});
    }
}
