/*
 * Retries by calling submitDescription again, the same entry point the start and submit buttons
 * use.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadRetryClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadRetryClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        GridUploadActivity.submitDescription(activity);
    }
}
