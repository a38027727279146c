package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.Utility;

/**
 * Click listener for the submit button of the edit email screen.
 * Hides the keyboard and passes the entered email off to the controller
 */
class EditEmailSubmitClickListener implements View.OnClickListener
{
    final EditEmailView view;

    EditEmailSubmitClickListener(EditEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Utility.hideKeyboard(view.activity, view.submitButton);
        // The email is read at click time and passed as typed, without trimming.
        view.controller.handleSubmit(view.activity, view.emailField.getText().toString());
    }
}
