/*
 * Sends the description through submitDescription on click; the start and retry buttons reach the
 * same method.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadSubmitClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadSubmitClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        GridUploadActivity.submitDescription(activity);
    }
}
