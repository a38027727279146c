/*
 * Reacts to the email field gaining or losing focus by updating the controller, then scrolling.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

/**
 * Focus change listener for the email input field
 */
final class EmailFocusListener implements View.OnFocusChangeListener
{
    final SignInView view;

    EmailFocusListener(SignInView view)
    {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        view.controller.changeFocus(FocusedField.EMAIL, hasFocus);

        view.controller.handleEmailTextFocusChange(
            view.usernameField.getText().toString(),
            hasFocus,
            view.activity);

        view.scrollToField(v, hasFocus);
        // The reset to the top is issued after scrollToField, both when focus is gained and when
        // it is lost.
        view.scrollView.scrollTo(0, 0);
    }
}
