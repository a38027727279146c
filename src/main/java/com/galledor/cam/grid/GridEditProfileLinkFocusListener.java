/*
 * Saves the grid's external link when the field loses focus holding text that differs from the
 * stored link, trimming it and showing its loading indicator first.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridEditProfileLinkFocusListener implements View.OnFocusChangeListener {
    final GridEditProfileActivity activity;
    GridEditProfileLinkFocusListener(GridEditProfileActivity gridEditProfileActivity) {this.activity = gridEditProfileActivity;}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The text is read before trimField runs, so the check uses the untrimmed value.
        String link = activity.gridLinkEditText.getText().toString();
        if (!hasFocus && !AccountSettings.getGridExternalLink(activity).equals(link)) {
            activity.trimField(activity.gridLinkEditText);
            GridEditProfileActivity.showLoading(activity.externalLinkLoading);
            activity.updateGrid(activity.externalLinkLoading, null);
        }
    }
}
