package com.galledor.cam.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

/**
 * The combined focus anchor view, shown in red or gold.
 */
public class Anchor extends FrameLayout {
    private View redAnchor;
    private View goldAnchor;

    private int radius;

    public Anchor(Context context) {
        super(context);
        inflateLayout();
    }

    public Anchor(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public Anchor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    private void inflateLayout() {
        // Both layouts must define the red and gold anchor IDs looked up below.
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.camera_anchor_combined_new, this, true);
        } else {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.camera_anchor_combined, this, true);
        }

        redAnchor = findViewById(R.id.camera_anchor_combined_red);
        goldAnchor = findViewById(R.id.camera_anchor_combined_gold);
        // The cast binds before the division, so a 61.5 px width becomes 61 and the radius 30.
        radius = (int) getResources().getDimension(R.dimen.camera_anchor_width) / 2;
    }

    public void hide() {
        redAnchor.setVisibility(View.GONE);
        goldAnchor.setVisibility(View.GONE);
    }

    public void showRed() {
        redAnchor.setVisibility(View.VISIBLE);
        goldAnchor.setVisibility(View.GONE);
    }

    public void showGold() {
        redAnchor.setVisibility(View.GONE);
        goldAnchor.setVisibility(View.VISIBLE);
    }

    public void moveTo(MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        //x,y are where the center of the anchor should go. Need to find the upper left
        //of the anchor relative to the parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Shifts from centre to top-left, e.g. radius 30 and a touch at (100, 10) give margins
        // (70, -20).
        x -= radius;
        y -= radius;

        //Keep at most half of the anchor above the top of the parent.
        if (y < -radius) {
            y = -radius;
        } else {
            // Keep at most half of the anchor below the bottom of the parent.
            FrameLayout parent = (FrameLayout) getParent();
            int height = parent.getHeight();
            if (y > height - radius) {
                y = height - radius;
            }
        }

        // Margins place the anchor only because its layout params are FrameLayout params, with the
        // anchor positioned from the top-left.
        params.setMargins(x, y, 0, 0);
        setLayoutParams(params);
    }
}
