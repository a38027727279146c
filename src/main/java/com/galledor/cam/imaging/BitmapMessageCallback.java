/*
 * Forwards a finished bitmap to a Handler as the obj of a new Message; null results, a null
 * handler, errors and progress updates are all dropped.
 */
package com.galledor.cam.imaging;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.galledor.cam.executor.Callback;

final class BitmapMessageCallback implements Callback {
    final Handler handler;

    BitmapMessageCallback(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onCompleted(final Object result) {
        // The result must be a Bitmap or null; any other type throws ClassCastException here.
        final Bitmap bitmap = (Bitmap) result;
        if (bitmap != null && handler != null) {
            final Message m = new Message();
            m.obj = bitmap;
            handler.sendMessage(m);
        }
    }

    @Override
    public final void onError(final Exception e) {
    }

    @Override
    public final void updateProgress(final float progress) {
    }
}
