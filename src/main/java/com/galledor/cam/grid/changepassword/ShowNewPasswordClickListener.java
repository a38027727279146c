/*
 * Forwards clicks on the show-new-password button to the controller, which flips the model's flag
 * and triggers a redraw.
 */
package com.galledor.cam.grid.changepassword;

import android.view.View;

final class ShowNewPasswordClickListener implements View.OnClickListener {
    final GridChangePasswordView view;

    ShowNewPasswordClickListener(GridChangePasswordView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.toggleShowNewPassword();
    }
}
