/*
 * Returns true for every touch, consuming it so the view's own onTouchEvent never runs.
 */
package com.galledor.cam.grid.signin;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener
{
    final SignInView view;

    ConsumeTouchListener(SignInView view) {this.view = view;}

    @Override
    public final boolean onTouch(View v, MotionEvent event) {return true;}
}
