/*
 * Starts the upload flow by submitting the description through submitDescription, as the retry and
 * submit buttons also do.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadStartClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadStartClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        GridUploadActivity.submitDescription(activity);
    }
}
