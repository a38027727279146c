/*
 * Saves the grid description when the field loses focus holding text that differs from the stored
 * description: it trims the field, shows the field's loading indicator and starts a grid update
 * tied to that indicator.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileDescriptionFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileDescriptionFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The comparison uses the text read before trimField runs, so gaining focus or leaving the
        // text unchanged sends nothing.
        if (!hasFocus && !AccountSettings.getGridDescription(activity).equals(activity.gridDescriptionEditText.getText().toString())) {
            activity.trimField(activity.gridDescriptionEditText);
            GridEditProfileActivity.showLoading(activity.gridDescriptionLoading);
            // descriptionEdited is set before updateGrid, so the flag is already true when the
            // save starts.
            activity.descriptionEdited = true;
            activity.updateGrid(activity.gridDescriptionLoading, null);
        }
    }
}
