/*
 * Holds the shared state for touch-driven focus anchors: a State field that starts at NONE, the
 * combined Anchor view, the grid view it shows or hides, and a double-tap GestureDetector. Focus
 * results only recolor the anchor while state is COMBINED, so after resetAnchors or in any other
 * state they leave the anchor as it is.
 */
package com.galledor.cam.camera;

import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;

public abstract class AnchorListener implements View.OnTouchListener {
    protected State state = State.NONE;
    protected CameraViewController cameraViewController;
    private View focusView;
    protected SurfaceView surfaceView;
    protected Anchor combinedAnchor;

    protected final GestureDetector doubleTapDetector;

    public enum State {NONE, COMBINED, SPLIT}

    public AnchorListener(CameraViewController cameraViewController, View cameraGridView,
                          SurfaceView surfaceView, Anchor combinedAnchor) {
        this.cameraViewController = cameraViewController;
        this.focusView = cameraGridView;
        this.surfaceView = surfaceView;
        this.combinedAnchor = combinedAnchor;

        // Built from the anchor's own context, so combinedAnchor must not be null when this
        // listener is constructed.
        doubleTapDetector = new GestureDetector(combinedAnchor.getContext(), new AnchorGestureListener(this));
    }

    public void resetAnchors() {
        state = State.NONE;
        combinedAnchor.hide();

    }

    public void rotateAnchors(int rotation) {
        combinedAnchor.animate().rotation(rotation);
    }

    public void turnOnFocus() {
        focusView.setVisibility(View.VISIBLE);
    }

    public void turnOffFocus() {
        focusView.setVisibility(View.GONE);
        combinedAnchor.hide();
    }

    public void onFocusSucceeded() {
        if (state == State.COMBINED) {
            combinedAnchor.showGold();
        }
    }

    public void onFocusFailed() {
        if (state == State.COMBINED) {
            combinedAnchor.showRed();
        }
    }
}
