/*
 * Forwards a tap on the list footer to the presenter, which scrolls to the top and requests a
 * fresh batch of suggestions.
 */
package com.galledor.cam.grid.follow.suggestedusers;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    final SuggestedUsersFooterItemAdapterDelegate adapterDelegate;

    FooterClickListener(SuggestedUsersFooterItemAdapterDelegate adapterDelegate) {
        this.adapterDelegate = adapterDelegate;
    }

    @Override
    public final void onClick(View v) {
        adapterDelegate.presenter.onFooterClicked();
    }
}
