/*
 * Records password focus with the controller, then scrolls to the password layout rather than to
 * the field that changed focus.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Focus change listener for the password input field
 */
final class PasswordFocusListener implements View.OnFocusChangeListener
{
    final SignInView view;

    PasswordFocusListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        view.controller.changeFocus(FocusedField.PASSWORD, hasFocus);

        view.scrollToField(view.passwordLayout, hasFocus);
    }
}
