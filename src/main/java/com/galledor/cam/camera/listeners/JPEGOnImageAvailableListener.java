/*
 * Receives Camera2 JPEG frames from an ImageReader. For each frame it copies the bytes into an
 * array and passes them, with the weakly held context, to CameraUtility.saveImage.
 */
package com.galledor.cam.camera.listeners;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.Image;
import android.media.ImageReader;

import com.galledor.cam.camera.CameraUtility;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Called upon image availability notification
 * from Camera 2 API
 * <p/>
 */
@TargetApi(21)
public class JPEGOnImageAvailableListener implements ImageReader.OnImageAvailableListener {

    /**
     * Weak, so the listener does not keep the context alive; once it is cleared, frames are
     * neither acquired nor saved.
     */
    private final WeakReference<Context> contextRef;

    public JPEGOnImageAvailableListener(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {

        final Context context = contextRef.get();
        if (context != null) {
            Image image = reader.acquireNextImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte data[] = new byte[buffer.remaining()];
            buffer.get(data);
            // Closed before saving so the reader gets its buffer back; data already holds its own
            // copy of the bytes.
            image.close();
            CameraUtility.saveImage(context, data);
        }
    }
}
