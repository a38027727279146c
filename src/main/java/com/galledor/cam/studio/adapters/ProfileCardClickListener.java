/*
 * Click handler for the profile card that forwards each tap to the presenter of its owning
 * ProfileCardItemAdapterDelegate, ignoring the clicked view.
 */
package com.galledor.cam.studio.adapters;

import android.view.View;

final class ProfileCardClickListener implements View.OnClickListener {

    final ProfileCardItemAdapterDelegate delegate;

    ProfileCardClickListener(ProfileCardItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        delegate.presenter.onProfileCardClicked();
    }
}
