/*
 * On click, only hides the keyboard through SignInCreateGridView's static hideKeyboard, passing
 * the held view; nothing is submitted.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener{
    final SignInCreateGridView view;

    SubmitClickListener2(SignInCreateGridView view) {this.view = view;}

    @Override
    public final void onClick(View v) {
        SignInCreateGridView.hideKeyboard(view);
    }
}
