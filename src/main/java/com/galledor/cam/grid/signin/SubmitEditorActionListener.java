package com.galledor.cam.grid.signin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    final SignInCreateGridView view;

    SubmitEditorActionListener(SignInCreateGridView view) {this.view = view;}

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done hides the keyboard and consumes the event; other actions return false so
        // default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SignInCreateGridView.hideKeyboard(view);
            return true;
        }
        return false;
    }
}
