/*
 * Lists the tutorial steps in order, each paired with the joystick lock direction expected for
 * that step.
 */
package com.galledor.cam.navigation.tutorial;

enum TutorialStep
{
    START(TutorialJoystickPresenter.LockDirection.LEFT),
    STUDIO(TutorialJoystickPresenter.LockDirection.RIGHT),
    EXPLORE(TutorialJoystickPresenter.LockDirection.DOWN),
    SEARCH(TutorialJoystickPresenter.LockDirection.UP),
    CAPTURE(TutorialJoystickPresenter.LockDirection.DOWN);

    /**
     * Holds one copy of the values() array, since each values() call returns a new array.
     */
    final static TutorialStep[] VALUES = values();

    final TutorialJoystickPresenter.LockDirection lockDirection;

    TutorialStep(TutorialJoystickPresenter.LockDirection lockDirection) {
        this.lockDirection = lockDirection;
    }
}
