/*
 * After every edit of the watched field, passes the full current text and the view's activity to
 * the controller's handleUsernameTextChange.
 */
package com.galledor.cam.grid.signin;

import android.text.Editable;

import com.galledor.cam.utility.SimpleTextWatcher;

final class UsernameTextWatcher2 extends SimpleTextWatcher {
    final SignInCreateGridView view;

    UsernameTextWatcher2(SignInCreateGridView view) {this.view = view;}

    @Override
    public final void afterTextChanged(Editable s) {
        view.controller.handleUsernameTextChange(view.activity, s.toString());
    }
}
