package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileEmailFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileEmailFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Email is an account field, so it is saved through updateProfile, after trimField,
        // on focus loss with changed text.
        if (!hasFocus && !AccountSettings.getEmail(activity).equals(activity.emailEditText.getText().toString())) {
            activity.trimField(activity.emailEditText);
            GridEditProfileActivity.showLoading(activity.emailLoading);
            activity.updateProfile(activity.emailLoading);
        }
    }
}
