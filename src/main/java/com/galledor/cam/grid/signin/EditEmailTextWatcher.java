/*
 * Passes the email field's full text to the edit email controller after each change, including
 * when the field is cleared.
 */
package com.galledor.cam.grid.signin;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class EditEmailTextWatcher extends SimpleTextWatcher
{
    final EditEmailView view;

    EditEmailTextWatcher(EditEmailView view)
    {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        view.controller.handleEmailTextChange(s.toString());
    }
}
