/*
 * Lists collections and their media, and adds or removes media in a collection, including the one
 * addressed by the literal id "bin". Read calls pass their arguments straight to the Retrofit
 * interface. Write calls first build a JSON body with org.json, encode it as UTF-8 bytes and send
 * it as a TypedByteArray. Every request runs on the IO scheduler, reports on the Android main
 * thread, and is registered through VsnApi.subscribe so that unsubscribe can cancel it. A failure
 * while a body is being built goes straight to the error callback, and no request is sent.
 */
package co.galledor.vsn.api;

import co.galledor.vsn.ResponseType;
import co.galledor.vsn.RestAdapterCache;
import co.galledor.vsn.Subdomain;
import co.galledor.vsn.VsnApi;
import co.galledor.vsn.VsnError;
import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.VsnUtil;
import co.galledor.vsn.http.DELETEWITHBODY;
import co.galledor.vsn.response.ApiResponse;
import co.galledor.vsn.response.CollectionsListResponse;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;
import co.galledor.vsn.response.PublishToCollectionApiResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * High level api for calling CollectionsEndpoint API methods.
 */
public class CollectionsApi extends VsnApi<CollectionsApi.CollectionsEndpoint> {
    public static final String MEDIA_AUTH_ERROR = "media_authentication_error";
    /**
     * Page size for getCollectionsMediaList; the bin listing lets the caller choose the size
     * instead.
     */
    public static final int DEFAULT_PAGE_SIZE = 30;
    public CollectionsApi(RestAdapterCache restAdapterCache) {
        super(restAdapterCache);
    }

    @Override
    public Class<CollectionsEndpoint> getType() {
        return CollectionsEndpoint.class;
    }

    @Override
    public Subdomain getSubdomain() {
        return Subdomain.API;
    }

    /**
     * mediaId, siteId and explore are forwarded unchanged as query parameters.
     */
    public void getCollectionsList(
            String accessToken,
            String mediaId,
            String siteId,
            int explore,
            VsnSuccess<CollectionsListResponse> vsnSuccess,
            VsnError vsnError) {

        subscribe(this.getEndpoint()
                .getCollectionsList(VsnUtil.getAuthHeader(accessToken), mediaId, siteId, explore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    /**
     * Reads the bin collection. The caller's count is sent as the size query, while the count
     * query is fixed at 1 and unpublished at 0.
     */
    public void getCollectionsBinList(
            String accessToken,
            int page,
            int count,
            VsnSuccess<CollectionsMediaListApiResponse> vsnSuccess,
            VsnError vsnError) {

        subscribe(this.getEndpoint()
                .getCollectionsMediaList(VsnUtil.getAuthHeader(accessToken), "bin", page, count, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));

    }

    public void getCollectionsMediaList(
            String accessToken,
            String collectionId,
            int page,
            VsnSuccess<CollectionsMediaListApiResponse> vsnSuccess,
            VsnError vsnError) {

        // Same request as the bin listing, but for any collection id, with the size fixed at
        // DEFAULT_PAGE_SIZE (30).
        subscribe(this.getEndpoint()
                .getCollectionsMediaList(VsnUtil.getAuthHeader(accessToken), collectionId, page, DEFAULT_PAGE_SIZE, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));

    }

    public void deleteMediasFromBin(
            String accessToken,
            Set<String> mediaIds,
            String siteId,
            VsnSuccess<ApiResponse> vsnSuccess,
            VsnError vsnError) {

        // Delegates with the collection id "bin", so deleting from the bin shares the body
        // building and EMPTY_ARRAY handling below.
        deleteMediasFromCollection(accessToken, "bin", mediaIds, siteId, vsnSuccess, vsnError);
    }

    public void deleteMediasFromCollection(
            String accessToken,
            String collectionId,
            Set<String> mediaIds,
            String siteId,
            VsnSuccess<ApiResponse> vsnSuccess,
            VsnError vsnError) {

        // Body shape is {"site_id": siteId, "media_ids": [ids]}. For example, ids {a, b} give
        // media_ids ["a","b"] in the set's iteration order.
        TypedByteArray mediaIdsForBody = null;
        JSONObject root = new JSONObject();
        try {
            root.put("site_id", siteId);
            root.put("media_ids", new JSONArray(mediaIds));
        } catch (JSONException e) {
            // The error callback runs synchronously on the calling thread, not on the main thread,
            // and no request is subscribed.
            vsnError.call(e);
            return;
        }

        try {
            // The JVM always supports UTF-8, but getBytes(String) still declares this checked
            // exception.
            mediaIdsForBody = new TypedByteArray("application/json", root.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            vsnError.call(e);
            return;
        }

        // EMPTY_ARRAY reads an empty [] reply as an empty ApiResponse.
        subscribe(this.getEndpoint(ResponseType.EMPTY_ARRAY)
                .deleteMediasFromCollection(VsnUtil.getAuthHeader(accessToken), collectionId, mediaIdsForBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }

    public void addMediaToBin(
            String accessToken,
            String mediaId,
            String siteId,
            VsnSuccess<PublishToCollectionApiResponse> vsnSuccess,
            VsnError vsnError) {


        // Wraps the single id in a one-element set, so adding to the bin follows the same path as
        // publishing several media.
        Set<String> mediaIds = new HashSet<String>(1);
        mediaIds.add(mediaId);
        publishMediasToCollection(accessToken, "bin", mediaIds, siteId, vsnSuccess, vsnError);
    }

    public void publishMediasToCollection(
            String accessToken,
            String collectionId,
            Set<String> mediaIds,
            String siteId,
            VsnSuccess<PublishToCollectionApiResponse> vsnSuccess,
            VsnError vsnError) {

        TypedByteArray mediaIdsForBody = null;
        // Unlike the delete body, each id becomes an object. For ids {a}, the body is {"site_id":
        // s, "media_ids": [{"type":"grid_image","media_id":"a"}]}.
        JSONArray mediaIdsArray = new JSONArray();
        for (String mediaId: mediaIds) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "grid_image");
                jsonObject.put("media_id", mediaId);
                mediaIdsArray.put(jsonObject);
            } catch (JSONException e) {
                // A failure on any id stops the loop and the whole call, so no partial array is
                // sent.
                vsnError.call(e);
                return;
            }
        }

        try {
            JSONObject root = new JSONObject();
            root.put("site_id", siteId);
            root.put("media_ids", mediaIdsArray);
            // Encoding sits inside the same try, so JSON and encoding failures both reach vsnError
            // the same way.
            mediaIdsForBody = new TypedByteArray("application/json", root.toString().getBytes("UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            vsnError.call(e);
            return;
        }

        // Uses the default endpoint, unlike deletion, which asks for the EMPTY_ARRAY endpoint.
        subscribe(this.getEndpoint()
                .publishMediasToCollection(VsnUtil.getAuthHeader(accessToken), collectionId, mediaIdsForBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vsnSuccess, vsnError));
    }
    // ----------- Endpoint -----------------

    public interface CollectionsEndpoint {

        // collection apis
        @GET("/2.0/collections")
        Observable<CollectionsListResponse> getCollectionsList(
                @Header("Authorization") String authHeader,
                @Query("media_id") String mediaId,
                @Query("site_id") String siteId,
                @Query("explore") int explore);

        /**
         * Shared by the bin listing and the per-collection listing; the collection id, including
         * the literal bin, fills the path.
         */
        @GET("/2.0/collections/{collectionId}/medias")
        Observable<CollectionsMediaListApiResponse> getCollectionsMediaList(
                @Header("Authorization") String authHeader,
                @Path("collectionId") String collectionId,
                @Query("page") int page,
                @Query("size") int size,
                @Query("count") int count,
                @Query("unpublished") int excludeUnpublished);

        /**
         * The delete carries the JSON id list as its body through the DELETEWITHBODY annotation.
         */
        @DELETEWITHBODY("/2.0/collections/{collectionId}/medias")
        Observable<ApiResponse> deleteMediasFromCollection(
                @Header("Authorization") String authHeader,
                @Path("collectionId") String collectionId,
                @Body TypedInput mediaIdsForBody);

        /**
         * Same path as the delete; the HTTP method decides whether media are added or removed.
         */
        @POST("/2.0/collections/{collectionId}/medias")
        Observable<PublishToCollectionApiResponse> publishMediasToCollection(
                @Header("Authorization") String authHeader,
                @Path("collectionId") String collectionId,
                @Body TypedInput mediaIdsForBody);
    }

}
