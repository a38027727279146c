package com.galledor.cam.sync;

import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.analytics.events.LibrarySyncImageDownloadedEvent;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.JobThreadPool;
import com.galledor.cam.utility.NetworkTaskInterface.NetworkResult;
import com.galledor.cam.utility.NetworkTaskWrapper;
import com.galledor.cam.utility.NetworkTaskWrapper.OnCompleteListener;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VscoSyncNetworkController handles networking with the Vsco Sync Service. It provides a
 * static interface to consumer classes, through methods that correspond to the service
 * endpoints.
 */
public class VscoSyncNetworkController {

    /**
     *  The maximum number of photos to ask from the server for pullChangesSinceLastTimestamp()
     */
    public static final int AMOUNT_OF_SYNC_PHOTOS_TO_PULL = 100;

    private static final String LOG_TAG = VscoSyncNetworkController.class.getSimpleName();

    // Thread pool that runs the asynchronous sync requests.
    private static final int THREAD_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    private static final Integer QUEUE_CAPACITY = 256;
    private static final JobThreadPool jobThreadPool = new JobThreadPool(THREAD_POOL_SIZE, QUEUE_CAPACITY);

    /**
     * Util function to return the URL of the full size source image for a given media id.
     * @param mediaId the id to use to find the image
     * @param context
     * @return the URL for the image
     */
    public static String getImageURLFromID(String mediaId, Context context)
    {
        // Built on the API base URL, unlike updateSyncMediaForAddedPhoto, which builds its upload
        // URL on the sync base URL plus "api/2.0/sync/".
        return NetworkUtils.getBaseApiUrl(context) + "2.0/sync/" + mediaId + "/image";
    }

    /**
     * Sync network call to retrieve a batch of new media IDs from
     * the server.
     *
     * @param count amount to retrieve
     * @param context
     * @param listener callback to handle the server response
     * @param tag tag to identify the request
     */
    public static void getNewMediaIDs(int count, Context context, OnCompleteListener listener, String tag) {

        // When the current network may not be used for sync, the listener gets onError(null, null)
        // right away on the calling thread, so listeners must accept null arguments.
        if (SyncState.canSyncDueToMobileNetwork(context)) {
            HashMap<String, String> queryParams = new HashMap<String, String>();

            queryParams.put("count", String.valueOf(count));
            queryParams.put("device", Utility.getDeviceModel());

            NetworkTaskWrapper.post(
                    NetworkUtils.getBaseApiUrl(context) + "2.0/sync",
                    listener,
                    tag,
                    queryParams,
                    jobThreadPool.getThreadPoolExecutor()
            );
        } else {
            // Nothing is sent to the server on this path.
            listener.onError(null, null);
        }
    }

    /**
     * Send a "delete" flag to a remote photo,
     * just performs a post to the correct media endpoint setting the delete param
     * @param photo
     * @param context
     * @param listener
     * @param tag
     */
    public static void deleteRemotePhoto(VscoPhoto photo, Context context,
                                       OnCompleteListener listener, String tag) {
        if (SyncState.canSyncDueToMobileNetwork(context)) {
            HashMap<String, String> queryParams = new HashMap<String, String>();

            queryParams.put("device", Utility.getDeviceModel());
            // "delete" set to "1" flags the remote media as deleted. The photo's sync media id
            // must already be set, since it forms the URL.
            queryParams.put("delete", "1");

            NetworkTaskWrapper.post(
                    NetworkUtils.getBaseApiUrl(context) + "2.0/sync/" + photo.getSyncMediaId(),
                    listener,
                    tag,
                    queryParams,
                    jobThreadPool.getThreadPoolExecutor()
            );
        } else {
            listener.onError(null, null);
        }
    }

    public static void checkForSyncUpdatesSinceTimestamp(Long lastTimestamp, Context context,
                                                         OnCompleteListener listener, String tag) {

        if (SyncState.canSyncDueToMobileNetwork(context)) {
            HashMap<String, String> queryParams = new HashMap<String, String>();

            // A null Long is turned into the text "null" by String.valueOf.
            queryParams.put("since", String.valueOf(lastTimestamp));
            // Asks for at most AMOUNT_OF_SYNC_PHOTOS_TO_PULL (100) changes per request.
            queryParams.put("size", AMOUNT_OF_SYNC_PHOTOS_TO_PULL + "");

            NetworkTaskWrapper.get(NetworkUtils.getBaseApiUrl(context)
                            + "2.0/sync",
                    listener, tag, queryParams, jobThreadPool.getThreadPoolExecutor());
        }
        else{
            listener.onError(null,null);
        }
    }

    public static void updateSyncMediaForAddedPhoto(Context ctx,VscoPhoto photo){

        HashMap<String, String> postParameters = buildPostParametersForUpload(photo);
        // Null means the photo has no sync media id or no creation date. Nothing is queued and no
        // one is notified.
        if(postParameters==null){
            return; //couldn't upload that image, so don't
        }

        // The upload is queued on VscoSync's upload queue rather than sent on this class's thread
        // pool.
        String requestURL = NetworkUtils.getBaseSyncUrl(ctx) + "api/2.0/sync/" + photo.getSyncMediaId();

        VscoSync.addJobToUploadQueue(new SyncUploadJob(requestURL,
                postParameters,photo.getImageUUID(),photo.getSyncMediaId(),ctx));

    }

    //performs the upload on the current thread
    public static Pair<JSONObject, NetworkResult> uploadPhotoForSync(String requestURL,
                                                                     String tag, Map<String, String> postParameters,
                                                                     String imageUUID,
                                                                     Context ctx) throws
            FileNotFoundException {

        File image = null;

        // Runs on the calling thread. A missing image file throws FileNotFoundException to the
        // caller before any request is made.
        if(SyncState.canSyncDueToMobileNetwork(ctx)) {
            image = new File(CamLibrary.getImagePath(imageUUID, ctx));
            InputStream inputStream = new FileInputStream(image);

            // The open stream is handed to postSynchronous and is not closed in this method.
            return NetworkTaskWrapper.postSynchronous(requestURL, tag, postParameters,
                    inputStream, "file");
        }
        else{
            // Both halves are null when sync is blocked by the network, so callers must check for
            // null before reading either.
            return new Pair(null,null);
        }
    }

    public static void updateSyncMediaForUpdatedPhoto(VscoPhoto photo, Context context,
                                                      OnCompleteListener listener, String tag) {

        if(SyncState.canSyncDueToMobileNetwork(context)) {

            HashMap<String, String> postParameters = buildPostParametersForUpload(photo);
            if(postParameters==null){
                // Unlike the blocked-network branch, this return gives the listener no callback at
                // all.
                return; //couldn't upload that image, so don't
            }

            NetworkTaskWrapper.post(
                    NetworkUtils.getBaseApiUrl(context) + "2.0/sync/" + photo
                            .getSyncMediaId(),
                    listener,
                    tag,
                    postParameters,
                    jobThreadPool.getThreadPoolExecutor()
            );

        }
        else{
            listener.onError(null,null);
        }
    }

    public static HashMap<String,String> buildPostParametersForUpload(VscoPhoto photo){
        HashMap<String, String> postParameters = new HashMap<String, String>();

        // Both checks run before any parameter is added, so a null result never carries a partial
        // map.
        if (photo.getSyncMediaId() == null) {
            C.e(LOG_TAG, "Image Sync ID must not be null.");
            return null;
        }
        if (photo.getCreationDate() == null) {
            C.e(LOG_TAG, "Image Creation Date must not be null.");
            return null;
        }

        // The creation date is sent as its long value in decimal, for example "1500000000000".
        postParameters.put("import_date", Long.toString(photo.getCreationDate()));
        postParameters.put("device", Utility.getDeviceModel());

        // "active" is only sent as "1". When activation isn't needed, the key is left out rather
        // than sent as "0".
        if (photo.needsActivation()) {
            //if the image hasn't been synced yet this flag must be set
            postParameters.put("active", "1");
        }

        postParameters.put("edit_stack", buildEditStack(photo).toString());

        if (photo.getSyncHash() != null) {
            //if photo was previously synced add the hash to the POST request
            postParameters.put("previous_hash", photo.getSyncHash());
        }

        return postParameters;
    }

    public static void deactivateSyncedPhoto(VscoPhoto photo, Context context, OnCompleteListener
            listener, String tag) {
        if(SyncState.canSyncDueToMobileNetwork(context)) {
            HashMap<String, String> postParameters = new HashMap<String, String>();
            postParameters.put("device", Utility.getDeviceModel());
            // "active" set to "0" deactivates the remote media. It goes to the same endpoint the
            // upload uses.
            postParameters.put("active", "0");

            if (photo.getSyncHash() != null) {
                //if photo was previously synced add the hash to the POST request
                postParameters.put("previous_hash", photo.getSyncHash());
            }

            NetworkTaskWrapper.post(
                    NetworkUtils.getBaseApiUrl(context) + "2.0/sync/" + photo
                            .getSyncMediaId(),
                    listener,
                    tag,
                    postParameters,
                    jobThreadPool.getThreadPoolExecutor()
            );

        }
        else{
            listener.onError(null,null);
        }
    }


    /**
     * Access photo's list of edits (edit_stack) & share as JSON
     *
     * @param photo
     * @return JSONArray of edit stack
     */
    private static JSONArray buildEditStack(VscoPhoto photo ) {

        final List<VscoEdit> editList = photo.getEdits();
        JSONArray jsonArray = new JSONArray();

        try {
            for (VscoEdit edit : editList) {

                // For each item, add JSONObject with key, value, & timestamp
                JSONObject item       = new JSONObject();
                String     editKey    = edit.getKey();
                Long       timeStamp  = edit.getDate();
                String     editValue;

                // A crop value must hold at least four comma-separated decimals. Fewer, or an
                // unparsable number, throws an exception that the JSONException catch below does
                // not handle.
                if (edit.isCrop()) {

                    // Server expects: "x,y,w,h" left, top, width, height, as string
                    // We serialize: "toleft,totop,toright,tobottom" , i.e. the four
                    // edges of the crop rect, as a string

                    // Split string into its coordinates
                    final String[] cropCoords = edit.getValue().split(",");
                    // Each edge is floored to 10 decimal places, so toPlainString always prints 10
                    // digits after the point.
                    final BigDecimal scaleN = new BigDecimal(cropCoords[0]).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    final BigDecimal scaleO = new BigDecimal(cropCoords[1]).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    final BigDecimal scaleW = new BigDecimal(cropCoords[2]).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    final BigDecimal scaleH = new BigDecimal(cropCoords[3]).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    // The server only needs a simple x,y format. We get here the right & bottom
                    // but the server wants width & height.
                    final BigDecimal right = scaleW.subtract(scaleN).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    // Width and height are taken as right minus left and bottom minus top. For
                    // example "0.1,0.2,0.9,0.8" becomes
                    // "0.1000000000,0.2000000000,0.8000000000,0.6000000000".
                    final BigDecimal bottom = scaleH.subtract(scaleO).setScale(10,
                            BigDecimal.ROUND_FLOOR);
                    editValue = String.format("%s,%s,%s,%s", scaleN.toPlainString(), scaleO.toPlainString(),
                            right.toPlainString(), bottom.toPlainString());

                } else {
                    // All remaining edit values pass unchanged
                    editValue      = edit.getValue();
                }

                item.put("key", editKey);
                item.put("value", editValue);
                // A null date removes the "timestamp" key instead of writing a null value.
                item.put("timestamp", timeStamp);

                jsonArray.put(item);
            }
        } catch (JSONException j) {
            // The edits added before the failure are still returned, so the edit stack may be
            // partial.
            C.exe(LOG_TAG, "Error writing the edit_stack.", j);
        }

        return jsonArray;
    }

    /**
     * Download an URL and save it to a file.
     * @param url the url of the image to download
     * @param file the file to write the contents to
     * @param tag the tag to indicate the sync job
     * @param context the context to findImageRedirectURL
     * @param event the analytic event to record
     * @return true if the image was downloaded, false if not
     */
    public static boolean downloadImageForSync(String url, File file, String tag, Context context,
                                                  LibrarySyncImageDownloadedEvent event) {

        if(SyncState.canSyncDueToMobileNetwork(context)) {
            InputStream input = null;
            FileOutputStream fos = null;
            HttpURLConnection connection = null;

            try {
                // Returns null when the lookup fails. new URL then throws, and a catch below
                // deletes the file and returns false.
                String redirect = findImageRedirectURL(url,context);
                final URL mURL = new URL(redirect); //follow the redirect to the image.
                connection = (HttpURLConnection) mURL.openConnection();
                // This second request sends no Authorization header. The redirect target is
                // fetched as a plain GET.
                connection.setRequestMethod("GET");
                connection.connect();
                event.putHostProperty(mURL.getHost());
                input = (InputStream) connection.getInputStream();
                fos = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int len;

                // read returns -1 at end of stream. A zero-length read writes nothing and the loop
                // keeps going.
                while ((len = input.read(buffer, 0, buffer.length)) >= 0) {
                    fos.write(buffer, 0, len);
                }
                event.putImageSizeProperty((int) file.length());
                return true;
            } catch (MalformedURLException e) {
                C.exe(LOG_TAG, "MalformedURLException in downloadImageForSync.", e);
                // Each failure deletes the partly written file, so a truncated image is never left
                // in place.
                file.delete();
                event.putErrorMessageProperty("MalformedURLException in downloadImageForSync: " + e.getMessage());
                return false;
            } catch (IOException e) {
                C.exe(LOG_TAG, "IOException in downloadImageForSync.", e);
                file.delete();
                event.putErrorMessageProperty("IOException in downloadImageForSync: " + e.getMessage());
                return false;
            } catch (Exception e) {
                C.exe(LOG_TAG, "Unknown exception in downloadImageForSync.", e);
                file.delete();
                event.putErrorMessageProperty("Unknown exception in downloadImageForSync: " + e.getMessage());
                return false;
            } finally {
                // The output file is closed before the network stream. A close failure deletes the
                // file, and its return false replaces whatever the try or catch returned.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    C.exe(LOG_TAG, "IOException in downloadImageForSync. Failed to close streams.", e);
                    file.delete();
                    event.putErrorMessageProperty("IOException in downloadImageForSync. Failed to close streams. " +
                            e.getMessage());
                    return false;
                }
            }
        }
        else{
            // Records why nothing was downloaded. The file is left untouched.
            event.putErrorMessageProperty("Can't sync due to network connectivity status.");
            return false;
        }
    }


    /**
     * Lookup the URL of the remote image so that we don't
     * have to worry about downloading it using an auth header
     * if we supplied the auth header we would be downloading
     * the json string blob that points to the image
     * @param imageURL
     * @param context
     * @return the redirect location, or null if it could not be read
     */
    private static String findImageRedirectURL(String imageURL, Context context) {

        HttpURLConnection conn = null;
        String imageDownloadURL = null;

        try {
            final URL mURL = new URL(imageURL);
            conn = (HttpURLConnection) mURL.openConnection();
            // The bearer token goes only to this lookup request, never to the image host.
            conn.setRequestProperty("Authorization", "Bearer " + VscoSecure.getAuthToken(context));
            conn.setRequestMethod("GET");
            // Redirects must not be followed here. Otherwise the Location header would be lost and
            // the body would be the JSON blob instead of the image location.
            conn.setInstanceFollowRedirects(false);
            conn.connect();
            // Null when the response has no Location header.
            imageDownloadURL=conn.getHeaderField("Location");
        } catch (MalformedURLException e) {
            C.exe(LOG_TAG,"MalformedURLException in findImageRedirectURL.",e);
        } catch (IOException e) {
            C.exe(LOG_TAG,"IOException in findImageRedirectURL.",e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return imageDownloadURL;
    }
}
