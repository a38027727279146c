/*
 * Cancels an upload in progress unless the activity is in retry mode: it raises uploadFlag, which
 * the media-ID, export and success callbacks check before going on, and shows the failed view with
 * a cancelled message chosen by the navigation flag.
 */
package com.galledor.cam.grid;

import android.view.View;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.logging.C;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

final class GridUploadCancelClickListener implements View.OnClickListener {
    final GridUploadActivity activity;
    GridUploadCancelClickListener(GridUploadActivity gridUploadActivity) {this.activity=gridUploadActivity;}

    @Override
    public final void onClick(View view) {
        // The lock is the activity itself, the same one GridUploadSuccessCallback holds while
        // checking uploadFlag.
        synchronized (activity) {
            if (!activity.retryUpload) {
                C.i(GridUploadActivity.TAG, "User cancelled upload.");
                activity.uploadFlag = true;
                activity.errorMessage = activity.getString(VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)
                    ? R.string.progress_uploading_cancelled_new
                    : R.string.grid_upload_cancelled);
                activity.showUploadFailed();
            }
        }
    }
}
