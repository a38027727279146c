/*
 * On click, asks the verify-email controller to start the edit email activity from the view's
 * activity.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Click listener that opens the edit email screen
 */
final class EditEmailClickListener implements View.OnClickListener
{
    final SignInVerifyEmailView view;

    EditEmailClickListener(SignInVerifyEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    { this.view.controller.startEditEmailActivity(view.activity); }
}
