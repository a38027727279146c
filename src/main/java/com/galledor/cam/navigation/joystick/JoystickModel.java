/*
 * Holds one flag, written by JoystickView.animateSectionChange and read while dragging. When it is
 * true, the joystick treats leftward horizontal movement as the right direction.
 */
package com.galledor.cam.navigation.joystick;

public class JoystickModel {

    private boolean exploreSectionSelected;

    public JoystickModel() {
        exploreSectionSelected = false;
    }

    public boolean isExploreSectionSelected() {
        return exploreSectionSelected;
    }

    public void setExploreSectionSelected(boolean exploreSectionSelected) {
        this.exploreSectionSelected = exploreSectionSelected;
    }
}
