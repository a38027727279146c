/*
 * Binds a click to the create-grid submit. Utility.hideKeyboard gets the view's activity and
 * createButton, and the controller's handleSubmit receives the same activity.
 */
package com.galledor.cam.grid.signin;

import android.view.View;

import com.galledor.cam.utility.Utility;

final class HideKeyboardSubmitClickListener implements View.OnClickListener{
    final SignInCreateGridView view;

    HideKeyboardSubmitClickListener(SignInCreateGridView view) {this.view = view;}

    @Override
    public final void onClick(View v) {
        // Hides the keyboard first, then submits through the controller.
        Utility.hideKeyboard(view.activity, view.createButton);
        view.controller.handleSubmit(view.activity);
    }
}
