/*
 * Animates the ScrollView's scrollY over 1000 ms toward the view's bottom edge, and builds and
 * starts a new animator on every run.
 */
package com.galledor.cam.grid;

import android.animation.ObjectAnimator;
import android.widget.ScrollView;

final class GridUploadScrollRunnable implements Runnable {
    final GridUploadActivity activity;
    final ScrollView scrollView;
    GridUploadScrollRunnable(GridUploadActivity gridUploadActivity, ScrollView scrollView) {
        this.activity = gridUploadActivity;
        this.scrollView=scrollView;
    }

    @Override
    public final void run() {
        // getBottom is measured in the parent's coordinates, not the content height; ScrollView
        // clamps scrollY to its scroll range.
        int offset = scrollView.getBottom();
        ObjectAnimator.ofInt(scrollView, "scrollY", offset).setDuration(1000).start();
    }
}
