/*
 * Receives the bitmap for the picker's detail view from a background load and posts a
 * DetailViewImageRunnable to the UI handler to display it.
 */
package com.galledor.cam.grid.picker;

import android.graphics.Bitmap;

import com.galledor.logging.C;
import com.galledor.cam.executor.Callback;
import com.galledor.cam.utility.LoadingImageView;
import com.galledor.cam.utility.ThreadUtil;

import java.lang.ref.WeakReference;

final class DetailViewBitmapCallback implements Callback {
    /**
     * Held weakly so a pending load does not keep the detail view alive; the runnable checks for a
     * cleared reference before using it.
     */
    WeakReference<LoadingImageView> viewRef;

    public DetailViewBitmapCallback(LoadingImageView view) {
        this.viewRef = new WeakReference<LoadingImageView>(view);
    }

    @Override public void updateProgress(float percentComplete) {
    }

    @Override public void onCompleted(Object result) {
        final Bitmap bitmap = (Bitmap) result;
        ThreadUtil.UI_HANDLER.post(new DetailViewImageRunnable(this, bitmap));
    }

    @Override public void onError(Exception ex) {
        C.exe(PickerDetailView.logTag, "Error getting bitmap for detail view", ex);
    }
}
