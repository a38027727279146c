/*
 * Ends the upload activity through finishWithResult as soon as the user dismisses the error
 * window, so dismissing an upload error closes the screen.
 */
package com.galledor.cam.grid;

import com.galledor.cam.utility.Utility;

final class GridUploadErrorDismissListener implements Utility.ErrorWindowInterface {
    final GridUploadActivity activity;
    GridUploadErrorDismissListener(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void onDismiss() {
        GridUploadActivity.finishWithResult(activity);
    }
}
