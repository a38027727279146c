/*
 * Click handler for a saved image's username that passes the image's feed model to the presenter
 * of the owning SavedImageItemAdapterDelegate.
 */
package com.galledor.cam.studio.adapters;

import android.view.View;

import com.galledor.cam.studio.models.SavedImage;

final class SavedImageUsernameClickListener implements View.OnClickListener {

    final SavedImageItemAdapterDelegate delegate;
    final SavedImage image;

    SavedImageUsernameClickListener(SavedImageItemAdapterDelegate delegate, SavedImage image) {
        this.delegate = delegate;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        delegate.presenter.onUsernameClicked(image.getFeedModel());
    }
}
