package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileFirstNameFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileFirstNameFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // First name is an account field, saved through updateProfile only on focus loss with
        // text that differs from the stored value.
        if (!hasFocus && !AccountSettings.getFirstName(activity).equals(activity.firstNameEditText.getText().toString())) {
            activity.trimField(activity.firstNameEditText);
            GridEditProfileActivity.showLoading(activity.firstNameLoading);
            activity.updateProfile(activity.firstNameLoading);
        }
    }
}
