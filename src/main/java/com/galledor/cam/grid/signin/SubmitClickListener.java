package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * Click listener for the submit button of the sign in screen.
 * Hides the keyboard and passes the submit off to the controller
 */
class SubmitClickListener implements View.OnClickListener
{
    final SignInView view;

    SubmitClickListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // The keyboard is hidden before the controller acts, so it is already down when the submit
        // is handled.
        Utility.hideKeyboard(view.activity, view.submitButton);
        view.controller.handleSubmit(view.activity);
    }
}
