/*
 * Wraps the migration progress bar's invalidate call in a Runnable so that a redraw request can be
 * handed off as a task.
 */
package com.galledor.cam.library;

/**
 * Invalidate runnable for the migration progress bar.
 */
final class InvalidateRunnable implements Runnable {

    final MigrationProgressBar progressBar;

    InvalidateRunnable(MigrationProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        progressBar.invalidate();
    }
}
