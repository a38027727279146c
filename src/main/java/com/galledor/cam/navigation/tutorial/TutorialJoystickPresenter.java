package com.galledor.cam.navigation.tutorial;

import com.galledor.cam.navigation.joystick.JoystickModel;
import com.galledor.cam.utility.Utility;

/**
 * Holds the touch state of the tutorial joystick.
 */
public class TutorialJoystickPresenter
{
    /**
     * Raw screen coordinates at ACTION_DOWN, used for the total offset of a drag.
     */
    float touchStartX;
    float touchStartY;

    float viewStartX;
    float viewStartY;

    /**
     * Raw coordinates of the previous event, used for the deltas between events.
     */
    float lastTouchX;
    float lastTouchY;

    /**
     * Set by the first clear movement of a touch and reset to NONE on release.
     */
    LockDirection lockDirection = LockDirection.NONE;
    LockDirection expectedDirection = LockDirection.LEFT;

    // if the user has dragged far enough in the current direction
    boolean completedSwipe;
    // if the user is currently pressing the joystick
    boolean held;

    final TutorialJoystickView view;
    final JoystickModel model;
    final JoystickActionsListener listener;

    final float horizontalLimit;
    final float verticalLimit;
    final float wrongDirectionThreshold;

    TutorialJoystickPresenter(TutorialJoystickView view, JoystickActionsListener listener)
    {
        this.view = view;
        this.listener = listener;
        this.model = new JoystickModel();
        final float density = view.getResources().getDisplayMetrics().density;
        // Half the screen width less 55 dp. A 1080 px screen at density 3 gives 540 - 165 = 375
        // px.
        horizontalLimit = Utility.getScreenWidth(view.getContext()) / 2 - 55 * density;
        verticalLimit = 80 * density;
        wrongDirectionThreshold = 15 * density;
    }

    /**
     * Conditions under which a drag (in the x or y direction) will be allowed onto the joystick, given
     * the allowed drag limit.
     *
     * @param dragValue the current drag in the x or y direction the joystick has experienced
     * @param limit     the value to compare the drag against
     * @return true if the joystick is allowed to continue dragging
     */
    final boolean isDragAllowed(float dragValue, final float limit)
    {
        // dragValue is positive toward the locked direction. The expected direction may go from 0
        // up to limit. Anything else may stay only within wrongDirectionThreshold of the start.
        final boolean isWithinCorrectDirectionLimit = lockDirection == expectedDirection
                && dragValue >= 0 && dragValue < limit;
        final boolean isSlightlyInWrongDirection = (lockDirection != expectedDirection || dragValue <= 0)
                && Math.abs(dragValue) < wrongDirectionThreshold;
        return isWithinCorrectDirectionLimit || isSlightlyInWrongDirection;
    }

    /**
     * Direction the user can swipe in.
     */
    public enum LockDirection
    {
        NONE, UP, DOWN, RIGHT, LEFT
    }

    public interface JoystickActionsListener
    {
        /**
         * Called while the user drags the joystick in the expected direction
         * @param dragX scaled amount to drag horizontally
         * @param dragY scaled amount to drag vertically
         * @param percentDraggedOfDistanceGoal fraction dragged of the overall distance goal, at most 1
         */
        void onDragging(float dragX, float dragY, float percentDraggedOfDistanceGoal);

        /**
         * Called when the joystick is released
         * @param wasComplete indicates whether the user had dragged far enough in the expected direction
         */
        void onRelease(boolean wasComplete);

        /**
         * Reports small moves away from the expected direction, as raw screen deltas on the locked
         * axis.
         */
        void onWrongDirection(float dragX, float dragY);
    }
}
