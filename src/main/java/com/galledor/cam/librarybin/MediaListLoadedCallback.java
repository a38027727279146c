package com.galledor.cam.librarybin;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.CollectionMediaApiObject;
import co.galledor.vsn.response.CollectionsMediaListApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Called after successful load of data from the backend service - provided as callback during
 * calls to the bin backend controlled by a {@link BinController}
 */
final class MediaListLoadedCallback implements VsnSuccess {
    final BinController controller;
    final boolean replaceExisting;
    final Context context;

    /**
     * Callback executed after response from backend call is processed
     * @param controller control layer controller
     * @param replaceExisting if list has to be replaced or not
     * @param context context passed on to the controller
     */
    MediaListLoadedCallback(BinController controller, boolean replaceExisting, Context context) {
        this.controller = controller;
        this.replaceExisting = replaceExisting;
        this.context = context;
    }

    @Override
    public final void call(Object response) {
        // The response must be a CollectionsMediaListApiResponse, or this cast throws
        // ClassCastException.
        CollectionsMediaListApiResponse mediaListResponse = (CollectionsMediaListApiResponse) response;

        List<BinImageModel> imageModels = new ArrayList<BinImageModel>();
        // Keeps the server order. An empty page still reaches the controller, along with the
        // reported total.
        for (CollectionMediaApiObject binImageApiObject : mediaListResponse.medias) {
            BinImageModel binImageModel = new BinImageModel(binImageApiObject);
            imageModels.add(binImageModel);
        }
        // The replaceExisting flag chosen when the call started is passed through unchanged.
        controller.onBinMediasLoaded(imageModels, mediaListResponse.total, replaceExisting, context);
    }
}
