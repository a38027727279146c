/*
 * Reacts to a fade-to-black layout's callbacks: nothing happens when the fade starts, and the
 * hover image is hidden once the fade completes.
 */
package com.galledor.cam.detail.grid;

import com.galledor.cam.utility.FadeToBlackFrameLayout;

final class GridDetailFadeListener implements FadeToBlackFrameLayout.OnFadeListener {
    final GridDetailView view;

    GridDetailFadeListener(GridDetailView view) {
        this.view = view;
    }

    @Override
    public final void onFadeStart() {
    }

    @Override
    public final void onFadeComplete() {
        view.controller.hideHoverImage();
    }
}
