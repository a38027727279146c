/*
 * Each click flips the password visibility through the controller; the listener itself keeps no
 * state.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Click listener that toggles showing the password
 */
class ShowPasswordClickListener implements View.OnClickListener
{
    final SignInView view;

    ShowPasswordClickListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.controller.toggleShowPassword();
    }
}
