/*
 * Draws the optional composition grids over the camera preview. Inflating adds a rule-of-thirds
 * layer and a square layer as children, and updateOverlay shows at most one of them for the
 * overlay mode string that CameraView passes on each model update. The square layer's inner view
 * is given a height equal to the screen width. Views are only inflated and looked up outside the
 * layout editor, so updateOverlay depends on a normal runtime inflate.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class CameraOverlayView extends FrameLayout {
    private View thirdsOverlay;
    private View squareOverlay;

    public CameraOverlayView(Context context) {
        super(context);
        inflateLayout();
    }

    public CameraOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public CameraOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // In the layout editor nothing is inflated and both overlay fields stay null.
        if (isInEditMode()) return;

        //Add the rule of thirds layout
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.camera_overlay_thirds, this, true);
        thirdsOverlay = findViewById(R.id.camera_overlay_thirds);

        //Add the square layout
        layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.camera_overlay_square, this, true);
        squareOverlay = findViewById(R.id.camera_overlay_square);

        //Set the square layout to be a square
        LinearLayout.LayoutParams squareLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utility.getScreenWidth(getContext()));
        // Height is the screen width in pixels and width fills the parent, so on a full-width
        // overlay the inner region is a square, for example 1080 by 1080 px.
        squareOverlay.findViewById(R.id.camera_overlay_square_square).setLayoutParams(squareLayoutParams);
    }

    /**
     * EFFECTS: Updates the current grid overlay mode.
     */
    public void updateOverlay(String overlayMode) {
        //Start with the invisible default
        thirdsOverlay.setVisibility(GONE);
        // Both grids are hidden first, so "off", null or any unknown mode leaves no grid visible.
        squareOverlay.setVisibility(GONE);

        //Show the selected overlay
        if ("third".equals(overlayMode)) {
            thirdsOverlay.setVisibility(VISIBLE);
        } else if ("square".equals(overlayMode)) {
            squareOverlay.setVisibility(VISIBLE);
        }
    }
}
