/*
 * Click handler for the sign-in card that forwards each tap to the presenter of its owning
 * StudioSignInItemAdapterDelegate, ignoring the clicked view.
 */
package com.galledor.cam.studio.adapters;

import android.view.View;

final class SignInClickListener implements View.OnClickListener {

    final StudioSignInItemAdapterDelegate delegate;

    SignInClickListener(StudioSignInItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        delegate.presenter.onSignInItemClicked();
    }
}
