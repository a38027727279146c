/*
 * Forwards the username text to the controller after every change, also passing the activity,
 * which the email and password watchers do not.
 */
package com.galledor.cam.grid.signin;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

/**
 * Text change listener for the username input field
 */
final class UsernameTextWatcher extends SimpleTextWatcher
{
    final SignInView view;

    UsernameTextWatcher(SignInView view) {this.view = view;}

    @Override
    public final void afterTextChanged(Editable s)
    {
        view.controller.handleUsernameTextChange(view.activity, s.toString());
    }
}
