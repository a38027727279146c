/*
 * Receives a rendered bitmap in a message and leaves perspective editing. It draws the bitmap on
 * the GL surface and hides the preview and processing images. It then brings the seek bar back in
 * line with the stored perspective for the panel's direction. Finally it shows the crop overlay
 * outside crop mode.
 */
package com.galledor.cam.fullscreen;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galledor.imaging.stack.StackUtil;

final class PerspectivePreviewHandler extends Handler
{
    final EditImageActivityNew activity;

    PerspectivePreviewHandler(EditImageActivityNew activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // message.obj must be a Bitmap; it becomes the new source, so later redraws use it.
        activity.sourceBitmap = (Bitmap)message.obj;
        activity.glSurfaceView.draw(activity.sourceBitmap, activity.edits);
        activity.previewImage.setVisibility(View.GONE);
        activity.processingImage.setVisibility(View.GONE);
        activity.scheduleDelayedSurfaceRunnable();
        activity.perspectiveEnabled = false;
        // The panel tag tells which perspective is being edited: 1337 horizontal, 1338 vertical
        if (((Integer)activity.perspectivePanel.getTag()).intValue() == 1337)
        {
            // The stored perspective is turned back into a seek bar position, so the bar matches
            // what was drawn.
            activity.perspectiveSeekBar.setProgress(StackUtil.getSeekbarProgressFromPerspective(activity.horizontalPerspective));
        }
        else if (((Integer)activity.perspectivePanel.getTag()).intValue() == 1338)
        {
            // Any other tag leaves the seek bar as it is.
            activity.perspectiveSeekBar.setProgress(StackUtil.getSeekbarProgressFromPerspective(activity.verticalPerspective));
        }
        activity.updateSurfaceGeometry();
        activity.cropOverlay.isCropMode = false;
        activity.cropOverlay.setVisibility(View.VISIBLE);
        // Puts the overlay above its sibling views.
        activity.cropOverlay.bringToFront();
    }
}
