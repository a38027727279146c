/*
 * Handles the submit button by hiding the keyboard and showing a confirmation dialog. The request
 * is made only if the user accepts, through SubmitConfirmListener, which holds this listener to
 * reach the view.
 */
package com.galledor.cam.grid.changepassword;

import android.view.View;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class SubmitClickListener implements View.OnClickListener {
    final GridChangePasswordView view;

    SubmitClickListener(GridChangePasswordView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // ask for confirmation before changing the password
        Utility.hideKeyboard(view.getContext(), v);
        Utility.showDialog(view.getContext().getString(R.string.my_grid_change_password_submit_confirmation),
                view.activity, new SubmitConfirmListener(this));
    }
}
