/*
 * After any edit of the watched text, hides both grid title error views, so an earlier validation
 * message does not stay on screen while the user types.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

import com.galledor.cam.utility.SimpleTextWatcher;

final class GridEditProfileTextWatcher extends SimpleTextWatcher {
    final GridEditProfileActivity activity;
    GridEditProfileTextWatcher(GridEditProfileActivity gridEditProfileActivity) {this.activity = gridEditProfileActivity;}

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.gridTitleErrorMessage.setVisibility(View.GONE);
        activity.gridTitleInvalid.setVisibility(View.GONE);
    }
}
