/*
 * Turns a successful grid page response into item models and merges them into the grid model: page
 * 1 replaces the current items, later pages append, and an empty first page marks the grid as
 * having no content.
 */
package com.galledor.cam.grid.user.grid;

import android.content.Context;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.MediaApiObject;
import co.galledor.vsn.response.UserGridApiResponse;

import com.galledor.cam.grid.user.models.UserImageItemModel;
import com.galledor.cam.utility.GlideUtil;

import java.util.ArrayList;
import java.util.List;

final class UserGridFetchCallback implements VsnSuccess {
    final UserGridController controller;
    final int page;
    final Context context;
    
    UserGridFetchCallback(UserGridController controller, int page, Context context) {
        this.controller = controller;
        this.page = page;
        this.context = context;
    }
    public final void call(Object result) {
        UserGridApiResponse userGridApiResponse = (UserGridApiResponse) result;
        List<UserImageItemModel> models = new ArrayList<>();
        for (MediaApiObject mediaApiObject : userGridApiResponse.getMedias()) {
            models.add(new UserImageItemModel(mediaApiObject));
        }
        // Only an empty first page means there is nothing to show; an empty later page falls
        // through to the else branch and appends nothing.
        if (models.isEmpty() && page == 1) {
            controller.model.setNoContent();
        } else {
            // Images are pre-fetched for the larger display before the models reach the grid.
            GlideUtil.preDownloadOneUpImages(models, context);
            // Clearing happens only for page 1 and only after the response arrived, so a refresh
            // swaps old items for new ones in one step.
            if (page == 1) {
                controller.model.clearImageModels();
            }
            controller.model.addNewImageModels(models);
            // An open detail view keeps its own item list, so it is extended as well; otherwise it
            // could not page onto the new items.
            if (controller.model.isDetailViewVisible()) {
                controller.detailController.addMoreItems(models);
            }
        }
    }
}
