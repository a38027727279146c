/*
 * Click handler for the picker's accept button. Each click asks the controller to confirm the
 * selection for the stored activity. That sets a result when images are selected and then closes
 * the activity.
 */
package com.galledor.cam.grid.picker.librarybin;

import android.app.Activity;
import android.view.View;

final class BinPickerAcceptListener implements View.OnClickListener {
    final BinPickerView pickerView;
    final BinPickerController controller;
    final Activity activity;
    BinPickerAcceptListener(BinPickerView pickerView, BinPickerController controller, Activity activity) {

        this.pickerView = pickerView;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        controller.confirmSelection(activity);
    }
}
