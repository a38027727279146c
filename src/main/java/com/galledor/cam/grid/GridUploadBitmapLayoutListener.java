package com.galledor.cam.grid;

import android.view.ViewTreeObserver;

/**
 * One-shot listener: on the first layout of the upload screen's scroll view it unregisters and
 * posts the scroll 200 ms later.
 */
final class GridUploadBitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final GridUploadBitmapHandler handler;

    GridUploadBitmapLayoutListener(GridUploadBitmapHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onGlobalLayout()
    {
        handler.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        handler.scrollView.postDelayed(handler.scrollRunnable, 200L);
    }
}
