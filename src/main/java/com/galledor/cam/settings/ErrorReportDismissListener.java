/*
 * When the window shown after sending a report is dismissed, this restarts the app from the
 * support activity that the owning ErrorReportRunnable holds.
 */
package com.galledor.cam.settings;

import com.galledor.cam.utility.Utility;

final class ErrorReportDismissListener implements Utility.ErrorWindowInterface {
    ErrorReportDismissListener (ErrorReportRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss() {
        Utility.restartApp(parent.target);
    }

    final ErrorReportRunnable parent;
}
