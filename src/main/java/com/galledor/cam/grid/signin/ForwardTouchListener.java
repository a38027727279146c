package com.galledor.cam.grid.signin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events on to the touched view and consumes them.
 */
class ForwardTouchListener implements View.OnTouchListener
{
    final SignInView view;

    ForwardTouchListener(SignInView view) {this.view = view;}

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // The view handles the event here directly; returning true stops the framework dispatching
        // it again.
        v.onTouchEvent(event);
        return true;
    }
}
