/*
 * Handles a successful single-media fetch. It wraps the media in a GridImageModel inside a
 * one-item list and opens the detail view on it at position 0, with no scroll offset and a
 * listener that ignores callbacks.
 */
package com.galledor.cam.detail.grid;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.MediaApiResponse;

import java.util.ArrayList;
import java.util.List;

final class ImageFetchSuccessListener implements VsnSuccess {
    final GridDetailController controller;

    ImageFetchSuccessListener(GridDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void call(Object response) {
        MediaApiResponse mediaApiResponse = (MediaApiResponse) response;
        GridImageModel gridImageModel = new GridImageModel(mediaApiResponse.media);
        List<GridImageModel> imageModels = new ArrayList<GridImageModel>();
        imageModels.add(gridImageModel);

        controller.showDetailView(0, 0, imageModels, new NoOpDetailViewActionListener(controller));
    }
}
