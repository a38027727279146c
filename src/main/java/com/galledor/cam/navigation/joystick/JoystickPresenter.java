package com.galledor.cam.navigation.joystick;

import com.galledor.cam.utility.Utility;

/**
 * Holds per-gesture touch state, which JoystickView reads and writes directly; this class has no
 * touch logic itself.
 */
public class JoystickPresenter {

    final JoystickModel model;
    final JoystickView view;
    final JoystickActionsListener listener;

    // positioning
    float startX;
    float startY;
    float lastRawX;
    float lastRawY;
    float downRawX;
    float downRawY;
    float density;
    final float horizontalLimit;
    final float verticalLimit;
    final float wrongDirectionLimit;
    /**
     * Set by the first decisive move of a gesture and reset to NONE on release.
     */
    LockDirection lockDirection = LockDirection.NONE;
    boolean pastThreshold;
    boolean held;

    JoystickPresenter(JoystickView view, JoystickActionsListener listener) {
        this.view = view;
        this.listener = listener;
        model = new JoystickModel();

        // dimen conversion constants
        density = view.getResources().getDisplayMetrics().density;
        float pixelHorizontalBuffer = 55 * density; // dp
        // At density 3 on a 1080 px wide screen: 1080 / 2 - 165 = 375 px of horizontal travel.
        horizontalLimit = (Utility.getScreenWidth(view.getContext()) / 2) - pixelHorizontalBuffer;
        // At density 3 this is 240 px vertically and 45 px for the wrong horizontal direction.
        verticalLimit = 80 * density; // dp
        wrongDirectionLimit = 15 * density; // dp
    }

    /**
     * Interface for Joystick action updates. Updates include dragging, wrong directions, or releases in
     * a horizontal or vertical direction.
     */
    public interface JoystickActionsListener {

        /**
         * Call when the joystick is moving in the correct direction
         * @param x change in x-coordinate
         */
        void onDraggingHorizontally(float x);

        /**
         * Call when the joystick moves in the wrong direction
         * @param x change in x-coordinate
         */
        void onWrongDirection(float x);

        /**
         * Call when the joystick stops moving horizontally
         */
        void onReleasedHorizontally();

        /**
         * Call when moving in the vertical direction, either up or down
         * @param lockDirection flag for the current locked direction
         * @param progress value from 0-1 representing progress through the vertical movement
         */
        void onDraggingVertically(LockDirection lockDirection, float progress);

        /**
         * Call when the joystick stops moving vertically
         * @param lockDirection flag for the current locked direction
         * @param pastThreshold whether the user has passed the required threshold to be considered an
         *                      intentional select
         */
        void onReleasedVertically(LockDirection lockDirection, boolean pastThreshold);
    }

    /**
     * NONE until a gesture picks an axis; vertical gestures record UP or DOWN separately.
     */
    public enum LockDirection {
        NONE,
        HORIZONTAL,
        UP,
        DOWN
    }
}
