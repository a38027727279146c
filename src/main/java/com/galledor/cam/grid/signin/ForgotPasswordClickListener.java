/*
 * Asks for confirmation before a password reset: a click shows a dialog with the reset
 * confirmation text. The reset request is made only if the user accepts that dialog.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ForgotPasswordClickListener implements View.OnClickListener
{
    final SignInView view;

    ForgotPasswordClickListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Utility.showDialog(view.activity.getResources().getString(R.string.forgot_password_reset_password_confirmation),
                           view.activity,
                           new ForgotPasswordDialogListener(this)); // On accept hands off to the controller's forgot password handling
    }
}
