/*
 * On a click, puts the progress dialog into its cancelling state and then cancels the download
 * task, with true passed through to DownloadTask.cancel.
 */
package com.galledor.cam.billing;

import android.view.View;

import com.galledor.cam.utility.VscoDownloadProgressDialog;

final class DownloadCancelListener implements View.OnClickListener {

    DownloadCancelListener(DownloadTask downloadTask, VscoDownloadProgressDialog downloadProgressDialog) {

        this.downloadTask = downloadTask;
        this.downloadProgressDialog = downloadProgressDialog;
    }

    final DownloadTask downloadTask;

    final VscoDownloadProgressDialog downloadProgressDialog;

    @Override
    public final void onClick(View view) {

        downloadProgressDialog.setCancellingState();
        downloadTask.cancel(true);
    }
}
