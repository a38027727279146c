/*
 * Sends a click on this back control through onBackPressed, giving it the same handling as the
 * device back key.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadBackClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadBackClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
