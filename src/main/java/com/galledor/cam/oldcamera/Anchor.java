/*
 * A touch anchor view that inflates one of two layouts, chosen by the NAVIGATION decider flag, and
 * shows its red child, its gold child or neither. moveTo places it by setting its top and left
 * margins so that its center sits under a touch point, with the vertical position kept inside the
 * parent.
 */
package com.galledor.cam.oldcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galledor.android.decidee.DeciderFlag;
import com.galledor.cam.VscoCamApplication;

import com.galledor.cam.R;

public class Anchor extends FrameLayout {

    private int halfSize;

    private View redAnchor;
    private View goldAnchor;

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

    /**
     * Called from every constructor, so the child views and halfSize are set before hide, show or
     * moveTo can run; both layouts must contain the red and gold ids.
     */
    private void inflateLayout() {
        if (VscoCamApplication.decidee.isEnabled(DeciderFlag.NAVIGATION)) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.camera_anchor_combined_new,  this, true);
        }
        else {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.camera_anchor_combined,  this, true);
        }

        redAnchor = findViewById(R.id.camera_anchor_combined_red);
        goldAnchor = findViewById(R.id.camera_anchor_combined_gold);
        // The cast applies to the pixel size before halving, so integer division truncates: a 61.5
        // px width gives 61, then 30.
        halfSize = (int) getResources().getDimension(R.dimen.camera_anchor_width)/2;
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

        LayoutParams layoutParams = ((LayoutParams) getLayoutParams());
        //shift so that the anchor is positioned using its center, NOT top left
        x = x-halfSize;
        y = y-halfSize;

        // Keeps the center between 0 and the parent height: with halfSize 20 and a 500 px parent,
        // a touch at y -30 gives -50, raised to -20; a touch at 530 gives 510, lowered to 480. x
        // is not clamped.
        if (y < -halfSize) {
            y = -halfSize;
        }
        else {
            int parentHeight = ((FrameLayout) getParent()).getHeight();
            if (y > parentHeight - halfSize) {
                y = parentHeight - halfSize;
            }
        }

        layoutParams.setMargins(x, y, 0, 0);
        setLayoutParams(layoutParams);
    }
}
