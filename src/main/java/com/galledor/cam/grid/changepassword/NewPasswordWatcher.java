/*
 * Pushes every edit of the new-password field straight into the model, which caches it, rechecks
 * its length and notifies the view.
 */
package com.galledor.cam.grid.changepassword;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class NewPasswordWatcher extends SimpleTextWatcher {
    final GridChangePasswordView view;

    NewPasswordWatcher(GridChangePasswordView view) {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable post) {
        view.controller.getModel().setNewPassword(post.toString());
    }
}
