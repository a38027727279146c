/*
 * Base for the anchor touch listeners. It holds the camera controller, the overlay, the preview
 * surface and the Anchor view, plus a GestureDetector fed by an AnchorGestureListener that
 * receives this listener. Subclasses supply onTouch, and the methods here read or reset
 * anchorState.
 */
package com.galledor.cam.oldcamera;

import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;

/**
* Abstract touch listener implementing basic functionality shared by the anchor listeners
*/
abstract class AnchorListener implements View.OnTouchListener {

    public enum State { NONE, COMBINED, SPLIT }
    /**
     * Starts as NONE and reset returns it to NONE; hideOverlay hides the anchor but leaves this
     * value as it was.
     */
    protected State anchorState = State.NONE;

    protected final GestureDetector gestureDetector;

    protected CameraViewController cameraController;
    private View overlay;
    protected SurfaceView surfaceView;
    protected Anchor anchor;

    public AnchorListener(CameraViewController cameraController, View overlay, SurfaceView surfaceView, Anchor anchor) {
        this.cameraController = cameraController;
        this.overlay = overlay;
        this.surfaceView = surfaceView;
        this.anchor = anchor;
        gestureDetector = new GestureDetector(anchor.getContext(), new AnchorGestureListener(this));
    }

    public void reset() {
        anchorState = State.NONE;
        anchor.hide();
    }

    // Rotates the anchor to be appropriate for the given orientation
    public void rotate(int degrees) {
        // Animates to an absolute angle, so repeated calls with the same degrees do not add up.
        anchor.animate().rotation(degrees);
    }

    public final void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
    }

    public final void hideOverlay() {
        overlay.setVisibility(View.GONE);
        anchor.hide();
    }

    public final void showGoldIfCombined() {
        if (anchorState == State.COMBINED) {
            anchor.showGold();
        }
    }
}
