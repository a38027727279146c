/*
 * One-shot layout listener. On the first global layout pass it recomputes the image geometry and
 * the preview layout.
 */
package com.galledor.cam.fullscreen;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final EditImageActivityNew activity;

    LayoutListener(EditImageActivityNew activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout()
    {
        activity.updateImageGeometry();
        activity.updatePreviewLayout();
        // Unregisters itself right after, so later layout passes do not repeat the update.
        activity.previewImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
