/*
 * Wraps ScrollView so that touch scrolling can be switched on and off by a flag; it starts off
 * because the boolean field defaults to false.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ToggleableScrollView extends ScrollView {

    private boolean scrollingEnabled;

    public ToggleableScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void enableScrolling(){
        scrollingEnabled = true;
    }

    public void disableScrolling(){
        scrollingEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are reported as unhandled; when enabled, ScrollView handles them
        // as usual.
        return scrollingEnabled && super.onTouchEvent(event);
    }
}
