/*
 * Shows or hides the view's flash button when run. A false flag uses GONE, so the hidden button
 * also gives up its layout space.
 */
package com.galledor.cam.camera;

import android.view.View;

final class FlashButtonVisibilityRunnable implements Runnable {
    final AdvancedCameraView view;
    final boolean visible;

    FlashButtonVisibilityRunnable(AdvancedCameraView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }
    @Override
    public final void run() {
        view.flashButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
