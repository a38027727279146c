package com.galledor.cam.camera;

import android.os.Handler;
import android.os.Message;

/**
 * A handler for passing control back to the main thread when a background thread has finished
 * doing its work.
 */
public abstract class CameraHandler extends Handler {

    /**
     * Final so subclasses handle results only through onSuccess and onError.
     */
    @Override
    public final void handleMessage(Message message) {
        Object object = message.obj;
        if (object instanceof Throwable) {
            onError();
        } else {
            // Any non-Throwable value, including null, goes to onSuccess.
            onSuccess(object);
        }
    }

    /**
     * Run on the main thread when Message.obj is not a Throwable instance.
     *
     * @param object the object containing the data to be displayed in the UI.
     */
    public void onSuccess(final Object object) {
    }

    /**
     * Run on the main thread when Message.obj is a Throwable instance.
     */
    public abstract void onError();
}
