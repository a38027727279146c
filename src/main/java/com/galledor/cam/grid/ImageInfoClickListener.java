/*
 * Click handler that opens InfoActivity for the controller's feed model, passing the model under
 * IMAGE_MODEL_BUNDLE_KEY and asking for the report image option.
 */
package com.galledor.cam.grid;

import android.content.Intent;
import android.view.View;

import com.galledor.cam.gallery.InfoActivity;

final class ImageInfoClickListener
        implements android.view.View.OnClickListener
{

    final DetailImageInfoController controller;

    ImageInfoClickListener(DetailImageInfoController detailimageinfocontroller)
    {
        controller = detailimageinfocontroller;
    }

    @Override
    public final void onClick(View view)
    {
        // The controller's activity serves both as the Intent's context and as the caller that
        // starts it.
        Intent intent = new Intent(controller.activity, InfoActivity.class);
        intent.putExtra("IMAGE_MODEL_BUNDLE_KEY", controller.feedModel);
        intent.putExtra("shouldShowReportImageOption", true);
        controller.activity.startActivity(intent);
    }
}
