/*
 * Click handler that opens the camera from the image grid by calling ImageGridActivity.openCamera
 * with the activity it was built with.
 */
package com.galledor.cam.gallery;

import android.view.View;

final class GridActionClickListener implements View.OnClickListener {

    final ImageGridActivity activity;

    GridActionClickListener(ImageGridActivity imageGridActivity) {
        this.activity = imageGridActivity;
    }

    @Override
    public final void onClick(View v) {
        ImageGridActivity.openCamera(activity);
    }
}
