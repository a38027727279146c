/*
 * Sends back-button clicks to the controller's back handling, which closes an open dialog or
 * finishes the screen's activity.
 */
package com.galledor.cam.grid.changepassword;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GridChangePasswordView view;

    BackClickListener(GridChangePasswordView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.controller.onBack(view.activity);
    }
}
