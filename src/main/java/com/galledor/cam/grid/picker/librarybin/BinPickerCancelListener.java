/*
 * Click handler for the picker's cancel button. Each click asks the controller to dismiss the
 * stored activity, which finishes it with a top-side transition and sets no result.
 */
package com.galledor.cam.grid.picker.librarybin;

import android.app.Activity;
import android.view.View;

final class BinPickerCancelListener implements View.OnClickListener {
    final BinPickerView pickerView;
    final BinPickerController controller;
    final Activity activity;
    BinPickerCancelListener(BinPickerView pickerView, BinPickerController controller, Activity activity) {

        this.pickerView = pickerView;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        controller.dismiss(activity);
    }
}
