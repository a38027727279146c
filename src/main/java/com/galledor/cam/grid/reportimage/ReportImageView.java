package com.galledor.cam.grid.reportimage;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;
import com.galledor.cam.utility.Utility;

import java.util.Observable;
import java.util.Observer;

import com.galledor.cam.R;

public class ReportImageView
        extends FrameLayout
        implements Observer {
    /**
     * Kept so update can load strings and show messages after construction.
     */
    private Activity activity;

    public ReportImageView(Activity activity, ReportImageController controller) {
        super(activity);

        this.activity = activity;

        // Each layout must contain the ids looked up in its branch below; a missing id makes
        // findViewById return null and the listener call throw.
        inflate(getContext(), VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION) ? R.layout.activity_report_content_new : R.layout.activity_report_content, this);

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.close_button_wrapper).setOnClickListener(
                    new ReportImageCloseWrapperListener(this, controller, activity));
        }
        else {
            findViewById(R.id.close_button).setOnClickListener(
                    new ReportImageCloseButtonListener(this, controller, activity));
        }

        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            findViewById(R.id.report_button).setOnClickListener(
                    new ReportImageReportButtonListener(this, controller, activity));
            ((TextView) findViewById(R.id.report_content_title)).setText(getResources().getString(R.string.report_image));
        }
        else {
            View elReportImageButton = findViewById(R.id.report_image_button);
            elReportImageButton.setOnClickListener(
                    new ReportImageReportLinkListener(this, controller, activity));
            // Made visible only in this branch; otherwise its visibility is whatever the layout
            // declares.
            elReportImageButton.setVisibility(VISIBLE);
        }

        findViewById(R.id.report_copyright_infringement_button).setOnClickListener(
                new ReportImageCopyrightListener(this, controller, activity));
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ReportImageModel) {
            ReportImageModel reportImageModel = (ReportImageModel) observable;

            if (reportImageModel.getShowReportImageSuccess()) {
                Utility.showInfoMessage(
                        activity.getString(R.string.report_image_reported_confirmation),
                        activity);
            }

            if (reportImageModel.getShowReportImageError()) {
                Utility.showErrorMessage(
                        activity.getString(R.string.report_image_reported_error),
                        activity);
            }
        }
    }

}
