package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileDescriptionFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileDescriptionFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && !AccountSettings.getGridDescription(activity).equals(activity.descriptionField.getText().toString())) {
            activity.fixDescription();
            GridEditProfileActivity.resetStatusView(activity.descriptionStatusView);
            // descriptionEdited is set before saveGridField, so the flag is already true when the
            // save starts.
            activity.descriptionEdited = true;
            activity.saveGridField(activity.descriptionStatusView);
        }
    }
}
