/*
 * Routes a click on the back button to the activity's onBackPressed, so it behaves like the system
 * back key.
 */
package com.galledor.cam.grid;

import android.view.View;

final class GridUploadBackButtonListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadBackButtonListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
