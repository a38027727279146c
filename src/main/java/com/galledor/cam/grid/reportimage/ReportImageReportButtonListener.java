/*
 * Click handler for report_button, which only gets this listener when the NAVIGATION flag is on.
 * Each click asks the controller to post the image report.
 */
package com.galledor.cam.grid.reportimage;

import android.app.Activity;
import android.view.View;

final class ReportImageReportButtonListener implements View.OnClickListener {
    final ReportImageView view;
    final ReportImageController controller;
    final Activity activity;
    ReportImageReportButtonListener(ReportImageView reportImageView, ReportImageController controller, Activity activity) {

        view = reportImageView;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        controller.reportImage(activity);
    }
}
