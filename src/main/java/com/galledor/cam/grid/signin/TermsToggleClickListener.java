package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Click listener that toggles the agreement to the terms
 */
class TermsToggleClickListener implements View.OnClickListener
{
    final SignInView view;

    TermsToggleClickListener(SignInView view) { this.view = view; }

    /**
     * Each click flips the agreement; AgreeTermsClickListener does the same toggle.
     */
    @Override
    public final void onClick(View v)
    { view.controller.toggleTermsAgreement(); }
}
