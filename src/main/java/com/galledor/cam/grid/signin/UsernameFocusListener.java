/*
 * Records username focus with the controller, then scrolls to the field that changed focus. Unlike
 * the email listener, it does not reset the scroll to the top.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Focus change listener for the username input field
 */
final class UsernameFocusListener implements View.OnFocusChangeListener
{
    final SignInView view;

    UsernameFocusListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        view.controller.changeFocus(FocusedField.USERNAME, hasFocus);

        view.scrollToField(v, hasFocus);
    }
}
