package com.galledor.cam.utility;

import android.content.Context;

import com.galledor.cam.R;
import com.galledor.cam.network.NetworkUtils;
import com.galledor.logging.C;

import org.json.JSONObject;

/**
 * Deletes one of the signed-in user's grid images.
 */
public class DeleteImageNetworkController {
    public static final String TAG = DeleteImageNetworkController.class.getSimpleName();

    public interface DeleteImageInterface {
        void onSuccess();

        void onError(String message);
    }

    private DeleteImageNetworkController() {
    }

    public static void deleteImage(Context context, String imageId, DeleteImageInterface callback) {
        NetworkTaskWrapper.delete(NetworkUtils.getBaseApiUrl(context) + "2.0/medias/" + imageId,
                new DeleteImageCompleteListener(callback, context), VscoSecure.getAuthToken(context));
    }

    /**
     * Tells the callback why the delete failed: the server's description when it sent one,
     * otherwise the generic delete error (or the network error when nothing came back).
     */
    static void handleError(NetworkTaskInterface.NetworkResult result, JSONObject response, Context context,
                            DeleteImageInterface callback) {
        String message = response == null ? null : response.optString(CollectionsNetworkController.ERROR_DESCRIPTION_KEY, null);
        if (message == null || message.isEmpty()) {
            message = context.getString(response == null ? R.string.error_network_failed : R.string.grid_edit_delete_image_error);
        }
        C.e(TAG, "Deleting image failed (" + result + "): " + message);
        callback.onError(message);
    }
}
