/*
 * Success callback for the save-to-library request. It does not read the response object. It marks
 * the library bin for refresh and records that a first bin image was added. It then builds a
 * ContentSavedToLibraryEvent from the saved model's image and site ids.
 */
package com.galledor.cam.sharing;

import co.galledor.vsn.VsnSuccess;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.ContentSavedToLibraryEvent;
import com.galledor.cam.utility.FeedModel;
import com.galledor.cam.utility.SettingsProcessor;

final class SaveToLibrarySuccessCallback implements VsnSuccess {
    final SingleImageShareMenuPresenter presenter;
    final VscoActivity activity;
    final FeedModel model;

    SaveToLibrarySuccessCallback(SingleImageShareMenuPresenter presenter, VscoActivity activity, FeedModel model) {
        this.presenter = presenter;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void call(Object o) {
        SettingsProcessor.setBinNeedsRefresh(activity, true);
        SettingsProcessor.setFirstBinImageAdded(activity);
        A.with(presenter.view.getContext())
                .track(new ContentSavedToLibraryEvent(model.getImageId(), model.getSiteId()));
    }
}
