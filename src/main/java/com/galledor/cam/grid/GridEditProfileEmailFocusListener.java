package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileEmailFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileEmailFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Email is an account field, so it is saved through saveAccountField, after fixEmailText,
        // on focus loss with changed text.
        if (!hasFocus && !AccountSettings.getEmail(activity).equals(activity.emailField.getText().toString())) {
            activity.fixEmailText();
            GridEditProfileActivity.resetStatusView(activity.emailStatusView);
            activity.saveAccountField(activity.emailStatusView);
        }
    }
}
