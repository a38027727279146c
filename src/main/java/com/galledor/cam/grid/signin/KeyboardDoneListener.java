/*
 * Acts only on the Done IME action.
 */
package com.galledor.cam.grid.signin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Hands the keyboard's "Done" action off to the controller.
 */
class KeyboardDoneListener implements TextView.OnEditorActionListener
{
    final SignInView view;

    KeyboardDoneListener(SignInView view) {this.view = view;}

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning true marks Done as handled. For any other action, returning false lets the
        // editor's default handling run, such as moving to the next field.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.controller.handleKeyboardDone(view.activity);
            return true;
        } else {
            return false;
        }
    }
}
