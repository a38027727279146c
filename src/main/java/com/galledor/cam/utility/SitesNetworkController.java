/*
 * getGridData sends a GET with the user id and routes the reply through
 * UserDataGridCompleteListener into getGridDataOnComplete or getGridDataOnError, which map it to a
 * response code. updateGridData builds a form of non-null fields. It either posts the form
 * directly or, when an image is picked, first exports the image and hands the form to
 * ProfileImageExportListener. A successful save stores the returned site in AccountSettings before
 * telling the listener.
 */
package com.galledor.cam.utility;

import android.app.Activity;
import android.content.Context;

import co.galledor.vsn.VsnUtil;

import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.grid.GridManager;
import com.galledor.cam.grid.GridManager.SaveDataInterface;
import com.galledor.cam.grid.UserData;
import com.galledor.cam.grid.UserNetworkController.GetUserDataInterface;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.logging.C;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The user's grid (site): reads it into UserData, and saves its name, description, link and
 * profile image.
 */
public class SitesNetworkController {
    public static final String TAG = SitesNetworkController.class.getSimpleName();
    private static final String PROFILE_IMAGE_PART = "profile_image";

    private SitesNetworkController() {
    }

    private static String sitesUrl(Context context) {
        // The path is appended without a leading slash, so the base url must end in '/'.
        return NetworkUtils.getBaseApiUrl(context) + "2.0/sites";
    }

    /**
     * Reads the user's first site into userData; the callback hears OK (with or without a grid) or
     * why it failed.
     */
    public static void getGridData(Context context, GetUserDataInterface callback, UserData userData) {
        HashMap<String, String> query = new HashMap<>();
        query.put("user_id", userData.getUserId());
        NetworkTaskWrapper.get(sitesUrl(context), new UserDataGridCompleteListener(userData, callback),
                VscoSecure.getAuthToken(context), query);
    }

    static void getGridDataOnComplete(JSONObject response, UserData userData, GetUserDataInterface callback) {
        try {
            JSONArray sites = response.getJSONArray("sites");
            if (sites.length() > 0) {
                // Only the first site is read. An empty list still reports OK, with userData
                // unchanged.
                UserData.parseGridData(sites.getJSONObject(0), userData);
            }
            callback.onResponse(GetUserDataInterface.ResponseCode.OK, userData);
        } catch (JSONException e) {
            C.exe(TAG, "Could not read the grid data: " + response, e);
            callback.onResponse(GetUserDataInterface.ResponseCode.GRID_FAIL, userData);
        }
    }

    static void getGridDataOnError(NetworkTaskInterface.NetworkResult result, JSONObject response, GetUserDataInterface callback) {
        C.e(TAG, "Getting the grid data failed (" + result + "): " + response);
        // Maintenance is checked first. After that, a null response counts as a connection failure
        // and any other response as a grid failure. userData is not passed back in either case.
        if (result == NetworkTaskInterface.NetworkResult.MAINTENANCE_MODE) {
            callback.onResponse(GetUserDataInterface.ResponseCode.MAINTENANCE_MODE, null);
        } else if (response == null) {
            callback.onResponse(GetUserDataInterface.ResponseCode.CONNECTION_FAIL, null);
        } else {
            callback.onResponse(GetUserDataInterface.ResponseCode.GRID_FAIL, null);
        }
    }

    /**
     * Saves the grid's name, description and link; with a picked library image, that image is
     * first exported and sent as the new profile image along with them.
     */
    public static void updateGridData(Activity activity, String pickedImageId, String name, String description,
                                      String externalLink, SaveDataInterface saveListener) {
        HashMap<String, String> form = new HashMap<>();
        // Null fields are left out of the form rather than sent empty.
        putIfNotNull(form, "name", name);
        putIfNotNull(form, "description", description);
        putIfNotNull(form, "externalLink", externalLink);
        if (pickedImageId != null) {
            // The export runs asynchronously and this method returns at once. The form and the
            // file name (the image id plus ".jpg") go to the export listener, not to the post
            // below.
            new ExportImageForUploadAsyncTask(pickedImageId, Utility.getCopyrightString(activity),
                    new ProfileImageExportListener(activity, pickedImageId + ".jpg", form, saveListener), activity, false)
                    .executeOnSurfaceCreated();
            return;
        }
        // The site id comes from AccountSettings, so it must already be stored for this url to
        // point at the user's site.
        NetworkTaskWrapper.post(sitesUrl(activity) + "/" + AccountSettings.getSiteId(activity),
                new EditedProfileUploadListener(activity.getApplicationContext(), saveListener),
                VscoSecure.getAuthToken(activity), form);
    }

    private static void putIfNotNull(HashMap<String, String> form, String key, String value) {
        if (value != null) {
            form.put(key, value);
        }
    }

    /**
     * Uploads a new profile image (multipart, with the given form fields) to the user's site.
     */
    public static void uploadProfileImage(Context context, InputStream image, String fileName, HashMap params,
                                          SaveDataInterface saveListener) {
        // The raw map is copied into a typed one, which is why the unchecked warning is
        // suppressed. A null map becomes an empty form.
        @SuppressWarnings("unchecked")
        HashMap<String, String> form = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        // This uses plain execute, so it queues on AsyncTask's serial executor, unlike
        // NetworkTaskWrapper's default pool.
        new NetworkRequestAsyncTask().execute(new StreamListenerNetworkTask(form,
                sitesUrl(context) + "/" + AccountSettings.getSiteId(context),
                VsnUtil.getAuthHeader(VscoSecure.getAuthToken(context)), NetworkTaskInterface.Method.POST, image,
                fileName, PROFILE_IMAGE_PART, null, new EditedProfileUploadListener(context, saveListener)));
    }

    /**
     * Stores the site the server sent back, then tells the listener.
     */
    static void uploadEditedProfileOnComplete(JSONObject response, Context context, SaveDataInterface saveListener) {
        // A null response or a missing "site" object skips storing, but success is still reported.
        JSONObject site = response == null ? null : response.optJSONObject("site");
        if (site != null) {
            // Each stored field is HTML-decoded before it is saved.
            AccountSettings.setGridName(GridManager.htmlDecode(GridManager.getStringSafe(site, "name")), context);
            AccountSettings.setGridDescription(GridManager.htmlDecode(GridManager.getStringSafe(site, "description")), context);
            AccountSettings.setGridExternalLink(GridManager.htmlDecode(GridManager.getStringSafe(site, "externalLink")), context);
            AccountSettings.setProfileImage(GridManager.htmlDecode(GridManager.getStringSafe(site, "profile_image")), context);
            // optString yields an empty string when the id is missing.
            AccountSettings.setProfileImageId(site.optString("profile_image_id"), context);
        }
        saveListener.onSuccess();
    }

    static void uploadEditedProfileOnError(NetworkTaskInterface.NetworkResult result, JSONObject response,
                                           SaveDataInterface saveListener) {
        // The message is null when there is no response or no error description, and it is passed
        // to onFailure either way.
        String message = response == null ? null : response.optString(CollectionsNetworkController.ERROR_DESCRIPTION_KEY, null);
        C.e(TAG, "Saving the grid failed (" + result + "): " + response);
        saveListener.onFailure(message);
    }
}
