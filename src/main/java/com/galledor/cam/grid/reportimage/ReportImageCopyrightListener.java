package com.galledor.cam.grid.reportimage;

import android.app.Activity;
import android.view.View;

final class ReportImageCopyrightListener implements View.OnClickListener {
    final ReportImageView view;
    final ReportImageController controller;
    final Activity activity;
    ReportImageCopyrightListener(ReportImageView reportImageView, ReportImageController controller, Activity activity) {

        view = reportImageView;
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        controller.reportCopyrightInfringement(activity);
    }
}
