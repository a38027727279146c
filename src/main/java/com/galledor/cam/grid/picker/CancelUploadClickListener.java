/*
 * Click listener that asks the controller to cancel the upload, passing the Activity supplied at
 * construction rather than the clicked view's context.
 */
package com.galledor.cam.grid.picker;

import android.app.Activity;
import android.view.View;

final class CancelUploadClickListener implements View.OnClickListener {
    final GridPickerView view;
    final GridPickerController controller;
    final Activity activity;

    CancelUploadClickListener(GridPickerView view, GridPickerController controller,
                              Activity activity) {
        this.view = view;
        this.controller = controller;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        controller.cancelUpload(activity);
    }
}
