package com.galledor.cam.explore.adapters;

import android.view.View;

/**
 * Forwards a tap on the sign-in card to the presenter of SignInItemAdapterDelegate, which takes no
 * arguments.
 */
final class SignInClickListener implements View.OnClickListener {

    final SignInItemAdapterDelegate delegate;

    SignInClickListener(SignInItemAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        // Reads the delegate's presenter when the click happens.
        delegate.presenter.onSignInItemClicked();
    }
}
