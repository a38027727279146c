/*
 * Shows the report screen for one image. The ReportImageModel comes from the saved instance state
 * or, on a fresh start, from the ImageMeta in the launching intent. The activity then builds the
 * controller and view, subscribes the view to the model and parcels the model again in
 * onSaveInstanceState. Back presses go through the controller, and destroy clears the model's
 * observers.
 */
package com.galledor.cam.grid.reportimage;

import android.os.Bundle;

import com.galledor.cam.VscoActivity;
import com.galledor.cam.utility.ImageMeta;

public class ReportImageActivity extends VscoActivity {
    private ReportImageController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReportImageModel model;

        // A restored bundle takes precedence over the intent, so a recreated activity uses the
        // model rebuilt from its parcel rather than re-reading the extra.
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable(ReportImageModel.TAG);

        }
        else {
            // Requires the launching intent to carry extras holding an ImageMeta under
            // IMAGE_MODEL_BUNDLE_KEY.
            ImageMeta imageMeta = getIntent().getExtras().getParcelable("IMAGE_MODEL_BUNDLE_KEY");
            model = new ReportImageModel(imageMeta);
        }

        controller = new ReportImageController(model);
        ReportImageView view = new ReportImageView(this, controller);
        // Without this subscription, report success and error notifications would never turn into
        // messages on screen.
        model.addObserver(view);

        setContentView(view);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // parcel the model
        outState.putParcelable(
                ReportImageModel.TAG,
                controller.getReportImageModel());

        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.getReportImageModel().deleteObservers();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the controller finishes the activity and applies its bottom-side
        // transition instead.
        controller.onBack(this);
    }

}
