/*
 * When the upload screen's animation ends, closes the activity through finishWithResult, the same
 * exit taken when an error window is dismissed.
 */
package com.galledor.cam.grid;

import com.galledor.cam.utility.Utility;

final class GridUploadAnimationEndListener implements Utility.OnAnimationEndListener {
    final GridUploadActivity activity;
    GridUploadAnimationEndListener(GridUploadActivity gridUploadActivity) {this.activity = gridUploadActivity;}

    @Override
    public final void onFinishAnimation() {
        GridUploadActivity.finishWithResult(activity);
    }
}
