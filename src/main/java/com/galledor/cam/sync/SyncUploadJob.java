/*
 * Uploads one library image to Sync and records the attempt as an analytics event. doWork starts
 * the event with the file size and sends the image with the saved auth token. If the server
 * answers OK, it passes the response and the local photo to VscoSyncPusher.onFinishUpload; every
 * other outcome stops the event as a failure with a message. Two jobs count as equal when their
 * image IDs match, and the hash follows the same rule.
 */
package com.galledor.cam.sync;

import android.content.Context;
import android.util.Pair;

import com.galledor.logging.C;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.AttemptEvent;
import com.galledor.cam.analytics.events.LibrarySyncImageUploadedEvent;
import com.galledor.cam.grid.DefaultJob;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.json.JSONObject;

/**
 * A job for uploading a photo to the Sync server.
 */
public class SyncUploadJob extends DefaultJob {

    private static final String logTag = SyncUploadJob.class.getSimpleName();

    /**
     * Passed unchanged, with url and imageID, to the upload request.
     */
    protected Map<String, String> input;
    protected String url;
    protected String imageID;
    /**
     * Used only to label the analytics event, not for the upload itself.
     */
    protected String syncId;
    protected Context context;

    public SyncUploadJob(String url, Map<String, String> input, String imageID, String syncId, Context context) {
        this.imageID = imageID;
        this.syncId = syncId;
        this.url = url;
        this.input = input;
        this.context = context;
    }

    @Override
    public Object doWork() {
        // prepare the event
        // get the length of the file we are uploading
        final File imageFile = new File(CamLibrary.getImagePath(imageID, context));
        // File.length gives 0 when the file is missing, so the event is still created before the
        // upload fails.
        LibrarySyncImageUploadedEvent evt = new LibrarySyncImageUploadedEvent(syncId, (int) imageFile.length());
        // Started before fetching the token, so the timed span covers token lookup and upload;
        // every branch below stops it exactly once.
        evt.start();


        JSONObject result;
        try {
            final String token = VscoSecure.getAuthToken(context);
            // The pair holds the parsed response body first and the NetworkResult status second;
            // both are cast unchecked.
            Pair responsePair =
                    VscoSyncNetworkController.uploadPhotoForSync(url, token, input, imageID, context);
            result = (JSONObject) responsePair.first;
            NetworkTaskInterface.NetworkResult status = (NetworkTaskInterface.NetworkResult) responsePair.second;
            if (status == NetworkTaskInterface.NetworkResult.OK) {
                // The photo is looked up again by UUID after the upload; if it is not found, the
                // attempt is tracked as a failure even though the server accepted it.
                final VscoPhoto p = DBManager.getVSCOPhotoFromUUID(context, imageID);
                if (p != null) {
                    VscoSyncPusher.onFinishUpload(result, p, context);
                    A.with(context).track(evt.stop(AttemptEvent.Result.SUCCESS));
                } else {
                    String errorMsg = String.format(
                            "An error occurred uploading a new photo to Sync: couldn't find VscoPhoto (%s) after uploading image to Sync.",
                            imageID);
                    C.e(logTag, errorMsg);
                    evt.putErrorMessageProperty(errorMsg);
                    A.with(context).track(evt.stop(AttemptEvent.Result.FAILURE));
                }
            } else {
                String errorMsg = String.format("An error occurred uploading a new photo to Sync: %s",
                        status != null ? status.toString() : "");
                C.e(logTag, errorMsg);
                evt.putErrorMessageProperty(errorMsg);
                A.with(context).track(evt.stop(AttemptEvent.Result.FAILURE));
            }
        } catch (FileNotFoundException e) {
            C.exe(logTag, "Image file not found before uploading it to Sync.", e);
            evt.putErrorMessageProperty("Image file not found before uploading it to Sync: "
                    + e.getMessage());
            A.with(context).track(evt.stop(AttemptEvent.Result.FAILURE));
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SyncUploadJob) {
            SyncUploadJob obj = (SyncUploadJob) o;
            // Only imageID is compared; url, input, syncId and context play no part.
            return obj.imageID != null && obj.imageID.equals(this.imageID);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null ID, which keeps it consistent with equals.
        if (imageID == null) return 0;
        return Utility.hashCode(imageID);
    }
}
