/*
 * Takes the bitmap sent in a message as the new source and draws it on the GL surface. It hides
 * the preview and processing images and ends straighten mode. It then shows the crop overlay
 * outside crop mode.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class StraightenPreviewHandler extends Handler
{
    final EditImageActivityNew activity;

    StraightenPreviewHandler(EditImageActivityNew activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        activity.sourceBitmap = (Bitmap)message.obj;
        activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
        activity.previewImage.setVisibility(View.GONE);
        activity.processingImage.setVisibility(View.GONE);
        activity.scheduleDelayedSurfaceRunnable();
        activity.straightenEnabled = false;
        // The stored straighten value is mapped back to a seek bar position, so the bar matches
        // the drawn image.
        activity.straightenSeekBar.setProgress(EditImageActivityNew.straightenToProgress(activity.straightenValue));
        activity.updateSurfaceGeometry();
        activity.cropOverlay.isCropMode = false;
        activity.cropOverlay.setVisibility(View.VISIBLE);
    }
}
