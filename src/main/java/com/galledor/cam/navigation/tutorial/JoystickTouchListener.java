/*
 * Passes each touch event on the view it is attached to to the joystick view's onTouchJoystick,
 * whose return value reports whether the event was consumed.
 */
package com.galledor.cam.navigation.tutorial;

import android.view.MotionEvent;
import android.view.View;

final class JoystickTouchListener implements View.OnTouchListener
{
    final TutorialJoystickView$$ViewBinder binder;
    final TutorialJoystickView joystickView;

    JoystickTouchListener(TutorialJoystickView$$ViewBinder binder, TutorialJoystickView joystickView) {
        this.binder = binder;
        this.joystickView = joystickView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return joystickView.onTouchJoystick(v, event);
    }
}
