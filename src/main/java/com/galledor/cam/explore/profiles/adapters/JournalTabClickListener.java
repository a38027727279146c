/*
 * Forwards a click on the profile header's journal tab to the presenter held by the header
 * delegate, and nothing more.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.view.View;

final class JournalTabClickListener implements View.OnClickListener {
    final UserProfileInfoCardAdapterDelegate delegate;

    JournalTabClickListener(UserProfileInfoCardAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        delegate.presenter.onJournalTabClicked();
    }
}
