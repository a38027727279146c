/*
 * On a successful media lookup, wraps the returned media in a GridImageModel. It turns the
 * creation time into a date string, takes the preset short name and resolves a location from the
 * coordinates using the view's context. It passes all three to the presenter's view.
 */
package com.galledor.cam.explore.detail;

import co.galledor.vsn.VsnSuccess;
import co.galledor.vsn.response.MediaApiResponse;

import com.galledor.cam.detail.grid.GridImageModel;
import com.galledor.cam.utility.ImageModelUtil;

final class ImageInfoSuccessListener implements VsnSuccess {

    final DetailPresenter presenter;

    ImageInfoSuccessListener(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        final MediaApiResponse res = (MediaApiResponse) result;
        final GridImageModel model = new GridImageModel(res.media);

        String dateTaken = ImageModelUtil.getDate(model.getDateTimeCreation());
        String preset = model.getPresetShortName();
        String locationString = ImageModelUtil.getLocationFromCoordinates(presenter.view.getContext(), model);
        presenter.view.updateImageInfo(dateTaken, preset, locationString);
    }
}
