/*
 * Click handler for the gold card that forwards each tap to the presenter held by its owning
 * StudioGoldCardItemAdapterDelegate, ignoring the clicked view.
 */
package com.galledor.cam.studio.adapters;

import android.view.View;

final class GoldCardClickListener implements View.OnClickListener {

    final StudioGoldCardItemAdapterDelegate delegate;

    GoldCardClickListener(StudioGoldCardItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        delegate.presenter.onGoldCardClicked();
    }
}
