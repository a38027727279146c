/*
 * Receives touches on the joystick image once the view binder attaches it. Every event goes to
 * JoystickView.onTouchJoystick, whose result decides whether the event is consumed.
 */
package com.galledor.cam.navigation.joystick;

import android.view.MotionEvent;
import android.view.View;

final class JoystickTouchListener implements View.OnTouchListener {

    final JoystickView$$ViewBinder binder;
    final JoystickView joystick;

    JoystickTouchListener(JoystickView$$ViewBinder binder, JoystickView joystick) {
        this.binder = binder;
        this.joystick = joystick;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return joystick.onTouchJoystick(v, event);
    }
}
