/*
 * Plays the shutter click preloaded by the given PhotoCaptureCallback; it is posted to the UI
 * handler after a photo capture completes.
 */
package com.galledor.cam.camera.callbacks;

import android.media.MediaActionSound;

final class PlayShutterSoundRunnable implements Runnable {
    final PhotoCaptureCallback callback;

    PlayShutterSoundRunnable(PhotoCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }
}
