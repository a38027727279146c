/*
 * Blocking works by swallowing move events before the list sees them. Down and up events still
 * pass through, so taps and item clicks keep working while scrolling is off.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose scrolling can be switched off (its drags are then ignored).
 */
public class ScrollDisableListView extends ListView {
    private boolean scrollingEnabled = true;

    public ScrollDisableListView(Context context) {
        super(context);
    }

    public ScrollDisableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!scrollingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Reporting the move as handled stops it from reaching the list and its children.
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
