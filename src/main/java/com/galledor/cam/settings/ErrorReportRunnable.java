/*
 * Shows the support screen's message for after a report is sent, in an error window. Dismissing
 * that window goes through ErrorReportDismissListener, which restarts the app from the same
 * activity.
 */
package com.galledor.cam.settings;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

final class ErrorReportRunnable implements Runnable {
    ErrorReportRunnable (SettingsSupportActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
        Utility.showErrorMessage(target.getString(R.string.settings_support_post_sending_report)
                , target
                , new ErrorReportDismissListener(this));
    }

    final SettingsSupportActivity target;
}
