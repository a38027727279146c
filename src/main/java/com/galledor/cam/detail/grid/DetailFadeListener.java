/*
 * Fades the detail's hover image to fully transparent over 300 ms when the overlay starts fading
 * back from black. The end of that animation goes to HoverFadeEndListener. Fade completion needs
 * no action.
 */
package com.galledor.cam.detail.grid;

import com.galledor.cam.utility.FadeToBlackFrameLayout.OnFadeListener;

final class DetailFadeListener implements OnFadeListener {
    final GridDetailView view;

    DetailFadeListener(GridDetailView view)
    {
        this.view = view;
    }

    @Override
    public final void onFadeStart()
    {
        view.controller.hoverImageController.getHoverImage()
                .animate()
                .setDuration(300)
                .alpha(0)

                .setListener(new HoverFadeEndListener(this))
                .start();
    }

    @Override
    public final void onFadeComplete()
    {
    }

}
