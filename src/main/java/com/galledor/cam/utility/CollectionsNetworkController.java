/*
 * Sends requests to the collections endpoints under the base API URL. Each method builds query
 * parameters or a JSON body, using the site id from AccountSettings and the token from VscoSecure,
 * and passes them with the caller's listener to NetworkTaskWrapper. Results reach the caller only
 * through that listener. The bin methods wrap the generic collection methods with the collection
 * id "bin" and update SettingsProcessor flags so the bin screen knows whether to refetch.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.grid.AccountSettings;
import com.galledor.cam.librarybin.BinImageModel;
import com.galledor.cam.network.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionsNetworkController {
    public static final String ERROR_TYPE_KEY = "errorType";
    public static final String ERROR_MESSAGE_KEY = "message";
    public static final String ERROR_DESCRIPTION_KEY = "description";
    private static final String logTag = CollectionsNetworkController.class.getSimpleName();

    /**
     * The bin-needs-refresh flag is cleared as soon as the request is sent, not when it succeeds.
     */
    public static void getBinMedias(int page, Context context, NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        requestMediaItems("bin", page, context, onCompleteListener);
        SettingsProcessor.setBinNeedsRefresh(context, false);
    }

    public static void getMediaItems(String collectionName, int page, Context context, NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        requestMediaItems(collectionName, page, context, onCompleteListener);
    }

    /**
     * The collection id is placed in the path, so "bin" becomes <base>2.0/collections/bin/medias.
     * The page number is sent as a string parameter.
     */
    private static void requestMediaItems(String collectionId, int page, Context context, NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("site_id", AccountSettings.getSiteId(context));
        params.put("count", "1");
        // A null stored token is replaced by a fixed client token string, so each request carries
        // a token. The other methods below follow the same rule.
        String authToken = VscoSecure.getAuthToken(context);

        NetworkTaskWrapper.get(String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/collections/%s/medias", collectionId),
                onCompleteListener,
                authToken == null ? "CLIENT_AUTH_TOKEN_PLACEHOLDER" : authToken,
                params);
    }

    /**
     * Both SettingsProcessor flags are set right after the request is sent, whatever its outcome.
     */
    public static void addMediaToBin(String imageId, Context context,
            NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        String[] mediaIds = { imageId };
        addMediasToCollection("bin", mediaIds, context, onCompleteListener);

        // Mark that the next time the user visits the bin, we should query the network
        SettingsProcessor.setBinNeedsRefresh(context, true);

        // Mark that the user has now added their first bin image
        SettingsProcessor.setFirstBinImageAdded(context);
    }

    /**
     * Builds {"media_ids":[{"type":"grid_image","media_id":id},...],"site_id":...}. An item that
     * fails to build is logged and skipped, so the array can be shorter than imageIds. An empty
     * imageIds array still sends a request with an empty list.
     */
    public static void addMediasToCollection(String collectionId, String[] imageIds, Context context,
            NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        List<JSONObject> gridImageJsonObjects = new ArrayList<>(imageIds.length);
        for (String imageId : imageIds) {
            try {
              JSONObject gridImageJsonObject = new JSONObject();
              gridImageJsonObject.put("type", "grid_image");
              gridImageJsonObject.put("media_id", imageId);
              gridImageJsonObjects.add(gridImageJsonObject);
            } catch (JSONException e) {
              C.e(logTag, "Error creating JSONObject of grid image item for adding to collection");
            }
        }

        JSONArray collectionMediasJsonArray = new JSONArray(gridImageJsonObjects);
        JSONObject postData = new JSONObject();
        // If this fails, the error is logged and the partly built body is still posted.
        try {
            postData.put("media_ids", collectionMediasJsonArray);
            postData.put("site_id", AccountSettings.getSiteId(context));
        } catch (JSONException e) {
            C.e(logTag, "Error creating final json object for adding to collection");
        }

        String authToken = VscoSecure.getAuthToken(context);
        NetworkTaskWrapper.post(String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/collections/%s/medias", collectionId),
                onCompleteListener,
                postData,
                authToken == null ? "CLIENT_AUTH_TOKEN_PLACEHOLDER" : authToken);
    }

    /**
     * Collecting into a HashSet collapses duplicates, so two models with the same image id send
     * that id once.
     */
    public static void deleteMediasFromBin(HashSet<BinImageModel> mediasToDelete, Context context,
            NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        HashSet<String> idsToDelete = new HashSet<>();
        for (BinImageModel binImage : mediasToDelete) {
            idsToDelete.add(binImage.getImageId());
        }
        deleteMediasFromCollection("bin", idsToDelete, context, onCompleteListener);
    }

    /**
     * Unlike the add request, media_ids here is a plain array of id strings. It is sent as a
     * DELETE with a body.
     */
    public static void deleteMediasFromCollection(String collectionId, Set<String> mediaIds, Context context, NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("media_ids", new JSONArray(mediaIds));
            postData.put("site_id", AccountSettings.getSiteId(context));
        } catch (JSONException e) {
            C.e(logTag, "Error creating json object for deleting from collection");
        }

        String authToken = VscoSecure.getAuthToken(context);
        NetworkTaskWrapper.deleteWithBody(String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/collections/%s/medias", collectionId),
                onCompleteListener,
                authToken == null ? "CLIENT_AUTH_TOKEN_PLACEHOLDER" : authToken,
                postData);
    }

    /**
     *
     * @param imageId - The media Id we are fetching the list of VSCO users who have this media in one of their collections.
     */
    public static void getUsersWhoCollectedImage(String imageId, String page, Context context,
            NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        // The page is already a String, and String.valueOf passes it through unchanged, with null
        // becoming "null".
        Map<String, String> params = new HashMap<>();
        params.put("media_id", imageId);
        params.put("site_id", AccountSettings.getSiteId(context));
        params.put("page", String.valueOf(page));

        String authToken = VscoSecure.getAuthToken(context);
        NetworkTaskWrapper.get(String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/collections"),
                onCompleteListener,
                authToken == null ? "CLIENT_AUTH_TOKEN_PLACEHOLDER" : authToken,
                params);
    }

    /**
     * Sends form parameters rather than a JSON body, and uses the caller's siteId instead of
     * AccountSettings. Note that this post overload takes the token before the params.
     */
    public static void postOptOutCollection(String mediaId, String collectionId, String siteId, Context context,
            NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_id", collectionId);
        params.put("media_id", mediaId);
        params.put("site_id", siteId);

        String authToken = VscoSecure.getAuthToken(context);
        NetworkTaskWrapper.post(String.format(NetworkUtils.getBaseApiUrl(context) + "2.0/collections/optout"),
                onCompleteListener,
                authToken == null ? "CLIENT_AUTH_TOKEN_PLACEHOLDER" : authToken,
                params);
    }

    /**
     * Plain alias for getMediaItems with the same arguments.
     */
    public static void getCollectionMedias(String collectionId, int page, Context context, NetworkTaskWrapper.OnCompleteListener onCompleteListener) {
        getMediaItems(collectionId, page, context, onCompleteListener);
    }

    /**
     * Target is the user's own collection id from AccountSettings. Image ids are copied in list
     * order.
     */
    public static void addMediasToPersonalCollection(List<? extends ImageMeta> images, Context context, NetworkTaskWrapper.OnCompleteListener
            onCompleteListener) {
        String personalCollectionId = AccountSettings.getCollectionId(context);
        String[] imageIds = new String[images.size()];
        for (int i = 0 ; i < imageIds.length ; i++) {
            imageIds[i] = images.get(i).getImageId();
        }
        addMediasToCollection(personalCollectionId, imageIds, context, onCompleteListener);
    }
}
