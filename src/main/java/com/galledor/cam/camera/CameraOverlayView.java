/*
 * Draws a composition guide over the camera preview by stacking a thirds layout and a square
 * layout in one FrameLayout. At most one of them is shown. Each constructor inflates both layouts
 * once, and updateOverlay picks the visible one by mode string. Any other mode, including null,
 * hides both.
 */
package com.galledor.cam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class CameraOverlayView extends FrameLayout {
    private View thirdsOverlayView;
    private View squareOverlayView;

    public CameraOverlayView(Context context) {
        super(context);
        setupViews();
    }

    public CameraOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CameraOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        // In edit mode both view fields stay null, so updateOverlay must not be called there.
        if (!isInEditMode()) {
            ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.camera_overlay_thirds, this, true);
            thirdsOverlayView = findViewById(R.id.camera_overlay_thirds);

            ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.camera_overlay_square, this, true);
            squareOverlayView = findViewById(R.id.camera_overlay_square);

            // Square overlay is as tall as the screen is wide
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.getScreenWidth(getContext()));
            View squareInnerView = squareOverlayView.findViewById(R.id.camera_overlay_square_square);
            squareInnerView.setLayoutParams(params);
        }
    }

    public void updateOverlay(String mode) {
        // Hiding both first means a switch to the other mode, or to an unknown one, leaves no old
        // overlay showing.
        thirdsOverlayView.setVisibility(View.GONE);
        squareOverlayView.setVisibility(View.GONE);

        // Calling equals on the literal lets a null mode fall through safely.
        if ("third".equals(mode)) {
            thirdsOverlayView.setVisibility(View.VISIBLE);
        }
        else if ("square".equals(mode)) {
            squareOverlayView.setVisibility(View.VISIBLE);
        }
    }
}
