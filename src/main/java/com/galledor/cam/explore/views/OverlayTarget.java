/*
 * Glide target for PinnedOverlayView's sprite sheet, whose frames lie side by side. When the
 * bitmap loads, it writes the frame size, rectangles and a one-frame drawing buffer into the
 * view's package fields and resizes the view to one frame. The frame width is the sheet width
 * divided by frameCount, so a sheet 600 wide with 5 frames gives frames 120 wide. The frame loop
 * is started only for the first sheet.
 */
package com.galledor.cam.explore.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class OverlayTarget extends ViewTarget<PinnedOverlayView, Bitmap> {

    private final PinnedOverlayView overlayView;

    /**
     * overlayView receives the loaded state and view is the one Glide binds to; setUpOverlay
     * passes the same view for both.
     */
    OverlayTarget(PinnedOverlayView overlayView, PinnedOverlayView view) {
        super(view);
        this.overlayView = overlayView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
        // The frame loop is started by the first sprite sheet; later sheets join the running loop.
        final boolean loopRunning = overlayView.sourceBitmap != null;
        overlayView.sourceBitmap = resource;
        overlayView.frameWidth = overlayView.sourceBitmap.getWidth() / overlayView.frameCount;
        overlayView.frameHeight = overlayView.sourceBitmap.getHeight();

        // update the view size based on the image dimensions
        overlayView.getLayoutParams().width = overlayView.frameWidth;
        overlayView.getLayoutParams().height = overlayView.frameHeight;
        // Setting the params again makes the view re-layout at the new frame size.
        overlayView.setLayoutParams(overlayView.getLayoutParams());

        // Only the bottom is set here; run() moves left and right to the current frame on each
        // tick.
        overlayView.dstRect.bottom = overlayView.frameHeight;
        overlayView.srcRect = new Rect(0, 0, overlayView.frameWidth, overlayView.frameHeight);
        // A one-frame ARGB_8888 buffer that onDraw clears with the CLEAR paint before drawing each
        // frame.
        overlayView.overlayBitmap = Bitmap.createBitmap(
            overlayView.frameWidth, overlayView.frameHeight, Bitmap.Config.ARGB_8888
        );
        overlayView.overlayCanvas = new Canvas(overlayView.overlayBitmap);
        // run() reposts itself while a sheet is loaded, so posting again here would start a second
        // chain and advance frames twice per delay.
        if (!loopRunning) {
            overlayView.post(overlayView);
        }
    }
}
