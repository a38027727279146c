/*
 * Forwards the password field's text to the controller after every change, as a String made from
 * the Editable.
 */
package com.galledor.cam.grid.signin;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

/**
 * Text change listener for the password input field
 */
final class PasswordTextWatcher extends SimpleTextWatcher
{
    final SignInView view;

    PasswordTextWatcher(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        view.controller.handlePasswordTextChange(s.toString());
    }
}
