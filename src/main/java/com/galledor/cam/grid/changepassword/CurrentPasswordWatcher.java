/*
 * Reports each edit of the current-password field to the controller, which marks the current
 * password valid whenever the text is non-empty.
 */
package com.galledor.cam.grid.changepassword;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class CurrentPasswordWatcher extends SimpleTextWatcher {
    final GridChangePasswordView view;

    CurrentPasswordWatcher(GridChangePasswordView view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable post) {
        view.controller.onCurrentPasswordChange(post.toString());
    }
}
