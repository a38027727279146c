/*
 * Click handler for close_button, which only gets this listener when the NAVIGATION flag is off.
 * Each click calls the controller's onBack, finishing the activity with a bottom-side transition.
 */
package com.galledor.cam.grid.reportimage;

import android.app.Activity;
import android.view.View;

final class ReportImageCloseButtonListener implements View.OnClickListener {
    final ReportImageView view;
    final ReportImageController controller;
    final Activity activity;
    ReportImageCloseButtonListener(ReportImageView reportImageView, ReportImageController controller, Activity activity) {

        view = reportImageView;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        controller.onBack(activity);
    }
}
