/*
 * Makes the close control act as a back press by delegating to the activity's onBackPressed
 * instead of finishing directly.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadCloseClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadCloseClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
