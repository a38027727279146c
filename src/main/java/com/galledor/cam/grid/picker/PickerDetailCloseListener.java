/*
 * Click listener that dismisses the picker detail by calling hideDetail on the controller, the
 * same call a released long press makes.
 */
package com.galledor.cam.grid.picker;

import android.view.View;

final class PickerDetailCloseListener implements View.OnClickListener {
    final PickerDetailView view;
    final GridPickerController controller;

    PickerDetailCloseListener(PickerDetailView view, GridPickerController controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override public void onClick(View v) {
        controller.hideDetail();
    }
}
