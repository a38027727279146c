package com.galledor.cam.navigation.joystick;

import com.galledor.cam.navigation.joystick.JoystickPresenter.JoystickActionsListener;
import com.galledor.cam.navigation.joystick.JoystickPresenter.LockDirection;

/**
 * Listener with empty implementations of all joystick actions, so subclasses only override
 * the ones they need.
 */
public abstract class SimpleJoystickActionsListener implements JoystickActionsListener {

    /**
     * It is declared abstract although every method has a body, so it can only be used through a
     * subclass.
     */
    @Override
    public void onDraggingVertically(LockDirection lockDirection, float progress) {
    }

    @Override
    public void onReleasedVertically(LockDirection lockDirection, boolean pastThreshold) {
    }

    @Override
    public void onDraggingHorizontally(float x) {
    }

    @Override
    public void onReleasedHorizontally() {
    }

    @Override
    public void onWrongDirection(float x) {
    }
}
