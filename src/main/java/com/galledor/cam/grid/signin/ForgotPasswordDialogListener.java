/*
 * Acts on the reset confirmation dialog. Accepting sends the username field's text, read at that
 * moment rather than when the dialog opened, to the controller's forgot password handling.
 * Cancelling does nothing.
 */
package com.galledor.cam.grid.signin;

import com.galledor.cam.utility.Utility.DialogWindowInterface;

final class ForgotPasswordDialogListener implements DialogWindowInterface
{
    final ForgotPasswordClickListener parent;

    ForgotPasswordDialogListener(ForgotPasswordClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onAccept()
    {
        parent.view.controller.handleForgotPassword(parent.view.usernameField.getText().toString(), parent.view.activity);
    }

    @Override
    public final void onCancel()
    { }
}
