/*
 * Base touch listener that dims the view to half opacity while a finger is down or moving inside
 * it, and restores full opacity when the finger moves out or lifts inside. A lift inside the view
 * also counts as a click and calls onClick. Subclasses can override the three hooks and call super
 * to keep the alpha changes.
 */
package com.galledor.cam.utility;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A class that wraps View.OnTouchListener and provides onFocus, onMovingOutTheView, and onClick event.
 */
public abstract class VscoOnTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());

        // Event coordinates are relative to the view, so the bounds start at 0, 0. Rect.contains
        // excludes the right and bottom edges, so on a 100-pixel-wide view x = 100 counts as
        // outside.
        Rect viewRect = new Rect(0, 0, v.getWidth(), v.getHeight());
        boolean isInsideTheView = viewRect.contains(x, y);

        // This branch is checked first, so a move back inside dims the view again after it was
        // moved out.
        if (isInsideTheView && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            // Inside the view.
            onFocus(v);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !isInsideTheView) {
            // Moving out the view.
            onMovingOutTheView(v);
        } else if (event.getAction() == MotionEvent.ACTION_UP && isInsideTheView) {
            // A lift outside the view, and any other action, changes nothing.
            onClick(v);
        }

        // Returning true for every event, including the down, keeps the whole gesture coming to
        // this listener.
        return true;
    }

    public void onFocus(View view) {
        view.setAlpha(0.5f);
    }

    public void onMovingOutTheView(View view) {
        view.setAlpha(1.0f);
    }

    public void onClick(View view) {
        view.setAlpha(1.0f);
    }
}
