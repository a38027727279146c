package com.galledor.cam.grid.reportimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galledor.cam.network.NetworkUtils;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.Utility;
import com.galledor.cam.utility.VscoSecure;

public class ReportImageController {
    /**
     * ReportImageCompleteListener reads this field directly from the same package.
     */
    ReportImageModel imageModel;

    public ReportImageController(ReportImageModel imageModel) {
        super();
        this.imageModel = imageModel;
    }

    public void onBack(Activity activity) {
        activity.finish();
        Utility.setTransition(activity, Utility.Side.Bottom, true);
    }

    public void reportImage(Activity activity) {
        Context context = activity.getApplicationContext();

        // The request runs with the image id from the model's ImageMeta, and its result goes to a
        // new ReportImageCompleteListener bound to this controller.
        ReportImageNetworkController.reportImage(
                imageModel.getImageModel().getImageId(),
                new ReportImageCompleteListener(this, context),
                VscoSecure.getAuthToken(activity),
                context);
    }

    public void reportCopyrightInfringement(Activity activity) {
        if (imageModel.getImageModel().getPermalink() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(NetworkUtils.getBaseVscoUrl(activity) + String.format("contact/copyright?url=%s", imageModel.getImageModel().getPermalink())));

            activity.startActivity(intent);
        }
        else {

            // Without a permalink there is no page to open, so the user gets the generic report
            // error message instead.
            imageModel.setShowReportImageError();
        }
    }

    public ReportImageModel getReportImageModel() {
        return this.imageModel;
    }
}
