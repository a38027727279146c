/*
 * Saves the grid title on focus loss when the field's text differs from the stored grid name,
 * trimming it and showing its loading indicator first.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileNameFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileNameFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity=gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The text is captured before trimField runs, so the check uses the untrimmed value.
        String userName = activity.gridTitleEditText.getText().toString();
        if (!hasFocus && !AccountSettings.getGridName(activity).equals(userName)) {
            activity.trimField(activity.gridTitleEditText);
            GridEditProfileActivity.showLoading(activity.gridTitleLoading);
            activity.updateGrid(activity.gridTitleLoading, null);
        }
    }
}
