/*
 * Forwards a click on the profile header's collections tab to the presenter held by the header
 * delegate, and does nothing else.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.view.View;

final class CollectionTabClickListener implements View.OnClickListener {
    final UserProfileInfoCardAdapterDelegate delegate;

    CollectionTabClickListener(UserProfileInfoCardAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        delegate.presenter.onCollectionTabClicked();
    }
}
