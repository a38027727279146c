/*
 * Forwards a click to the verify-email controller's activation check, passing the view's activity
 * as the context.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class CheckActivationClickListener implements View.OnClickListener
{
    final SignInVerifyEmailView view;

    CheckActivationClickListener(SignInVerifyEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    { this.view.controller.checkActivation(view.activity); }
}
