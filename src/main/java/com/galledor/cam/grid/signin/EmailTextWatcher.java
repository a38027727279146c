/*
 * Forwards the email field's whole text to the sign-in controller after every change, as a String
 * made from the Editable.
 */
package com.galledor.cam.grid.signin;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

/**
 * Text change listener for the email input field
 */
final class EmailTextWatcher extends SimpleTextWatcher
{
    final SignInView view;

    EmailTextWatcher(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        view.controller.handleEmailTextChange(s.toString());
    }
}
