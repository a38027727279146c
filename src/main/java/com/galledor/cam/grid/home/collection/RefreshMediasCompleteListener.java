/*
 * Applies the response for one page of collection images to the controller's model. The refreshing
 * flag chooses which in-progress flag ends: the refresh status after a pull-to-refresh, the bin
 * loading flag otherwise. A parsed page is appended, passed to an open detail view and advances
 * the page counter. Every outcome releases the loading flag and sets the collection status.
 */
package com.galledor.cam.grid.home.collection;

import com.galledor.cam.utility.ImageModel;
import com.galledor.cam.utility.NetworkTaskInterface;
import com.galledor.cam.utility.NetworkTaskWrapper;

import java.util.List;

import org.json.JSONObject;

final class RefreshMediasCompleteListener implements NetworkTaskWrapper.OnCompleteListener {
    final boolean refreshing;
    final PersonalCollectionController controller;

    RefreshMediasCompleteListener(PersonalCollectionController controller, boolean refreshing) {
        this.controller = controller;
        this.refreshing = refreshing;
    }

    @Override
    public final void onComplete(JSONObject responseJson) {

        // Released before anything else; on page 1 outside a refresh, this also notifies observers
        // of the loading icon change.
        controller.model.compareAndSetLoading(true, false);

        List<ImageModel> list = ImageModel.parseUserImageRows(responseJson);

        // If parsing yields null, the list, page and in-progress flags stay as they were, and only
        // the status below changes.
        if (list != null) {

            controller.model.addImageModels(list);

            if (controller.model.isDetailViewShowing()) {
                controller.detailController.addMoreItems(list);
            }

            controller.model.incrementPage();

            if (refreshing) {
                controller.model.setRefreshStatus(false);
            } else {
                controller.model.setLoadingBinMedias(false);
            }

        }

        if (controller.model.getImageModels().isEmpty()) {
            controller.model.updateCollectionStatus(CollectionStatus.EMPTY);
        } else {
            controller.model.updateCollectionStatus(CollectionStatus.LOADED);
        }
        controller.model.setTotalMediaCount(responseJson.optInt("total"));
    }

    @Override
    public final void onError(NetworkTaskInterface.NetworkResult result, JSONObject jsonObject) {
        if (refreshing) {
            controller.model.setRefreshStatus(false);
        } else {
            controller.model.setLoadingBinMedias(false);
        }
        controller.model.compareAndSetLoading(true, false);
        controller.model.updateCollectionStatus(CollectionStatus.ERROR);
    }
}
