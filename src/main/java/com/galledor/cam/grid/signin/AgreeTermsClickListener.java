/*
 * Turns a click into a toggle of the terms agreement held by the sign-in view's controller.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

class AgreeTermsClickListener implements View.OnClickListener
{
    final SignInView view;

    AgreeTermsClickListener(SignInView view) {this.view = view;}

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleTermsAgreement();
    }
}
