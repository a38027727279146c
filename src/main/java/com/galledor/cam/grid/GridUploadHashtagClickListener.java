/*
 * Inserts a # into the description field at the start of its current selection, which is the
 * cursor when nothing is selected; if the field has no text, nothing happens.
 */
package com.galledor.cam.grid;

import android.text.Editable;
import android.view.View;

final class GridUploadHashtagClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadHashtagClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        int currentPosition = activity.descriptionField.getSelectionStart();
        Editable mEdit = activity.descriptionField.getText();
        if (mEdit != null) {
            mEdit.insert(currentPosition, "#");
        }
    }
}
