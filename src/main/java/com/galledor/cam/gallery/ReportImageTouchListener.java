/*
 * Touch handler for the report-image entry on the info screen. The title turns white while the
 * touch is on it and black when the touch moves out. A click opens the report screen with the
 * image's metadata.
 */
package com.galledor.cam.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.grid.reportimage.ReportImageActivity;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoOnTouchListener;

import com.galledor.cam.R;

final class ReportImageTouchListener extends VscoOnTouchListener {

    final InfoActivity activity;
    final TextView titleView;

    ReportImageTouchListener(InfoActivity infoActivity, TextView titleView) {
        this.activity = infoActivity;
        this.titleView = titleView;
    }

    @Override
    public final void onFocus(View v) {
        titleView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public final void onMovingOutTheView(View v) {
        titleView.setTextColor(activity.getResources().getColor(R.color.vsco_black));
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ReportImageActivity.class);
        // The image model is passed under "IMAGE_MODEL_BUNDLE_KEY" so the report screen receives
        // it.
        intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", activity.imageMeta);
        activity.startActivity(intent);
        // The screen change uses the bottom-side transition.
        Utility.setTransition(activity, Utility.Side.Bottom, false);

        // A click ends the touch without a move-out, so the title is set back to black here.
        titleView.setTextColor(activity.getResources().getColor(R.color.vsco_black));
    }
}
