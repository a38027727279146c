/*
 * On click, asks the verify-email controller to resend the email, passing the application context
 * rather than the activity.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class ResendEmailClickListener implements View.OnClickListener
{
    final SignInVerifyEmailView view;

    ResendEmailClickListener(SignInVerifyEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    { this.view.controller.resendEmail(view.activity.getApplicationContext()); }
}
