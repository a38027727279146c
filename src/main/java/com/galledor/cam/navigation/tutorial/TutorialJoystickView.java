/*
 * Draggable joystick used by the tutorial, keeping its touch state in a TutorialJoystickPresenter.
 * onTouchJoystick handles a gesture in order: ACTION_DOWN records start positions, the first moves
 * lock the gesture to one of four directions, and later moves slide the image along that axis
 * within the presenter's limits. Those moves report either onDragging or onWrongDirection.
 * ACTION_UP or ACTION_CANCEL animates the image back and reports onRelease before clearing the
 * lock. setExpectedDirection tells the presenter which direction completes a step and repositions
 * the direction dots; the remaining methods run alpha and rotation animations on the joystick
 * image.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.galledor.cam.navigation.tutorial.TutorialJoystickPresenter.JoystickActionsListener;
import com.galledor.cam.navigation.tutorial.TutorialJoystickPresenter.LockDirection;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

public class TutorialJoystickView extends RelativeLayout
{
    @Bind(R.id.joystick_imageview)
    protected ImageView joystickImageView;
    @Bind(R.id.joystick_tutorial_direction_dots_view)
    protected TutorialDirectionDotsView tutorialDirectionDotsView;

    /**
     * When false, touches are ignored before any touch state is changed.
     */
    boolean touchEnabled = true;

    /**
     * Milliseconds, for show() and hide(); ANIMATION_DURATION is used for the return-to-start
     * animation.
     */
    public static final int VISIBILITY_ANIMATION_DURATION = 300;
    public static final int ANIMATION_DURATION = 200;

    private final TutorialJoystickPresenter presenter;

    public TutorialJoystickView(Context context, JoystickActionsListener actionsListener)
    {
        super(context);
        inflate(getContext(), R.layout.joystick, this);
        // Binding must follow inflate so the ids exist; the binder also attaches the touch
        // listener to the image.
        ButterKnife.bind(this);
        presenter = new TutorialJoystickPresenter(this, actionsListener);
    }

    /**
     * Responsible for handling user interaction i.e. tapping and dragging on the joystick view.
     */
    @OnTouch(R.id.joystick_imageview)
    boolean onTouchJoystick(View v, MotionEvent event)
    {
        if (!touchEnabled)
        {
            return false;
        }

        TutorialJoystickPresenter presenter = this.presenter;
        final float viewX;
        final float viewY;

        final boolean eventWasHandled;
        switch (event.getAction())
        {
            // Raw coordinates are screen-relative, so they stay steady while the image itself
            // moves under the finger.
            case MotionEvent.ACTION_DOWN:
                // Position at beg of touch
                presenter.held = true;
                presenter.viewStartX = v.getX();
                presenter.viewStartY = v.getY();
                presenter.touchStartX = event.getRawX();
                presenter.touchStartY = event.getRawY();
                // Seeding lastTouch with the start lets the first move measure its delta from the
                // touch-down point.
                presenter.lastTouchX = presenter.touchStartX;
                presenter.lastTouchY = presenter.touchStartY;
                eventWasHandled = true;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch never counts as complete; it is then reset like a release.
                presenter.completedSwipe = false;
                // fall through
            case MotionEvent.ACTION_UP:
                presenter.held = false;
                // Only a locked gesture animates back and reports; a tap or tiny wiggle that never
                // got a direction triggers no onRelease.
                if (presenter.lockDirection == LockDirection.LEFT || presenter.lockDirection == LockDirection.RIGHT)
                {
                    presenter.view.animateJoystickToInitialPosition("X", v.getX(), presenter.viewStartX);
                    // Counts as complete only when the locked direction is the expected one and
                    // the last move left completedSwipe set.
                    presenter.listener.onRelease(presenter.lockDirection == presenter.expectedDirection && presenter.completedSwipe);
                }
                else if (presenter.lockDirection == LockDirection.UP || presenter.lockDirection == LockDirection.DOWN)
                {
                    presenter.view.animateJoystickToInitialPosition("Y", v.getY(), presenter.viewStartY);
                    presenter.listener.onRelease(presenter.lockDirection == presenter.expectedDirection && presenter.completedSwipe);
                }

                // reset model
                presenter.lockDirection = LockDirection.NONE;
                // Cleared so the next gesture starts unlocked and incomplete.
                presenter.completedSwipe = false;
                eventWasHandled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // While unlocked, lastTouch is not updated because the break below skips that
                // step, so the delta grows from the touch-down point until one axis leads by more
                // than 2 px. Example: dx = -5, dy = 1 gives 4 > 2 and a LEFT lock; dx = 2, dy = 1
                // gives 1 and keeps waiting.
                if (presenter.lockDirection == LockDirection.NONE)
                {
                    viewX = event.getRawX();
                    viewY = event.getRawY();

                    final float diffX = viewX - presenter.lastTouchX;
                    final float diffY = viewY - presenter.lastTouchY;
                    final float absDiffX = Math.abs(diffX);
                    final float absDiffY = Math.abs(diffY);

                    float diffAbs = absDiffX - absDiffY;
                    if (diffAbs > 2)
                    {
                        if (diffX < 0f)
                        {
                            presenter.lockDirection = LockDirection.LEFT;
                        }
                        else if (diffX > 0f)
                        {
                            presenter.lockDirection = LockDirection.RIGHT;
                        }
                    }
                    else if (diffAbs < -2)
                    {
                        if (diffY < 0f)
                        {
                            presenter.lockDirection = LockDirection.UP;
                        }
                        else if (diffY > 0f)
                        {
                            presenter.lockDirection = LockDirection.DOWN;
                        }
                    }
                    if (presenter.lockDirection == LockDirection.NONE)
                    {
                        // no direction yet, wait for further movement
                        eventWasHandled = true;
                        break;
                    }
                }
                // Reached by a move that is already locked or was locked just above in the same
                // event.
                float movedDistance;
                float offset;
                // move the touched image to the x and y of the touch
                final boolean isSwipingLeftOrRight;
                if (presenter.lockDirection == LockDirection.LEFT || presenter.lockDirection == LockDirection.RIGHT)
                {
                    // move x
                    offset = event.getRawX() - presenter.touchStartX;
                    // offset is measured from touch-down, movedDistance from the previous event.
                    movedDistance = event.getRawX() - presenter.lastTouchX;
                    // The sign is flipped for LEFT so a positive value means movement along the
                    // lock. Moving in the expected direction is allowed up to the limit, and any
                    // other movement only within wrongDirectionThreshold. A refused step still
                    // advances lastTouch, so the image does not catch up later.
                    if (presenter.isDragAllowed(presenter.lockDirection == LockDirection.LEFT ? -offset : offset, presenter.horizontalLimit))
                    {
                        v.setX(v.getX() + movedDistance);
                    }
                    isSwipingLeftOrRight = true;
                }
                else
                {
                    // move y
                    offset = event.getRawY() - presenter.touchStartY;
                    movedDistance = event.getRawY() - presenter.lastTouchY;
                    // Same rule on the vertical axis, with UP flipped.
                    if (presenter.isDragAllowed(presenter.lockDirection == LockDirection.UP ? -offset : offset, presenter.verticalLimit))
                    {
                        v.setY(v.getY() + movedDistance);
                    }
                    isSwipingLeftOrRight = false;
                }

                // From here, positive offset and movedDistance mean motion along the lock
                // direction in all four cases.
                if (presenter.lockDirection == LockDirection.LEFT || presenter.lockDirection == LockDirection.UP)
                {
                    movedDistance = -movedDistance;
                    offset = -offset;
                }
                // A zero step keeps the previous flag. Otherwise the swipe counts only beyond 50
                // px along the lock with the last step still forward: offset 60 and step +3 give
                // true, offset 60 and step -1 give false.
                if (movedDistance != 0)
                {
                    presenter.completedSwipe = offset > 50 && movedDistance > 0;
                }

                if (presenter.lockDirection == presenter.expectedDirection && offset > 0)
                {
                    // Progress uses screen width even for vertical locks and reaches 1 at a fifth
                    // of it: on a 1080 px screen an offset of 108 gives 0.5, and 216 or more gives
                    // 1.
                    final float percentDraggedOfDistanceGoal = Math.min(5f * offset / Utility.getScreenWidth(v.getContext()), 1f);
                    final float distanceX;
                    final float distanceY;
                    switch (presenter.lockDirection)
                    {
                        case LEFT:
                            // LEFT and UP were flipped above, so negating again restores the
                            // screen sign; sections move 1.5 times the finger, e.g. a raw step of
                            // -4 px gives distanceX -6.
                            distanceX = -movedDistance * 1.5f;
                            distanceY = 0;
                            break;
                        case RIGHT:
                            distanceX = movedDistance * 1.5f;
                            distanceY = 0;
                            break;
                        case UP:
                            distanceX = 0;
                            distanceY = -movedDistance * 1.5f;
                            break;
                        case DOWN:
                            distanceX = 0;
                            distanceY = movedDistance * 1.5f;
                            break;
                        default:
                            distanceX = movedDistance;
                            distanceY = movedDistance;
                            break;
                    }
                    // Only the locked axis carries a value; the other is sent as 0.
                    presenter.listener.onDragging(isSwipingLeftOrRight ? distanceX : 0, isSwipingLeftOrRight ? 0 : distanceY,
                            percentDraggedOfDistanceGoal);

                }
                else if (presenter.lockDirection != presenter.expectedDirection || (offset < 0))
                {
                    // report a drag in the wrong direction only while it stays within the wrongDirectionThreshold
                    if ((Math.abs(offset) < presenter.wrongDirectionThreshold))
                    {
                        // movedDistance goes back to its raw screen sign for LEFT and UP; nothing
                        // is reported once the offset reaches wrongDirectionThreshold.
                        if (isSwipingLeftOrRight)
                        {
                            if (presenter.lockDirection == LockDirection.LEFT)
                            {
                                movedDistance = -movedDistance;
                            }
                        }
                        else
                        {
                            if (presenter.lockDirection == LockDirection.UP)
                            {
                                movedDistance = -movedDistance;
                            }
                        }
                        presenter.listener.onWrongDirection(isSwipingLeftOrRight ? movedDistance : 0, isSwipingLeftOrRight ? 0 : movedDistance);
                    }
                }
                // Updated after every locked move so the next movedDistance is a per-event delta.
                presenter.lastTouchX = event.getRawX();
                presenter.lastTouchY = event.getRawY();
                eventWasHandled = true;
                break;

            // Other actions are not handled and leave held and
            // lockDirection unchanged.
            default:
                // Returning false leaves such events unconsumed.
                eventWasHandled = false;
                break;
        }
        return eventWasHandled;
    }

    /**
     * The dots are placed against the image's current position and size, which are zero-sized
     * before layout.
     */
    public void setExpectedDirection(LockDirection direction)
    {
        presenter.expectedDirection = direction;
        tutorialDirectionDotsView.updatePositionAndStartAnimating(direction, joystickImageView);
    }

    public void updateDirectionDotsOpacity(float opacity)
    {
        tutorialDirectionDotsView.updateOpacity(opacity);
    }

    /**
     * Animates the joystick on the given axis back to its initial value.
     *
     * @param axis         "X" or "Y"
     * @param value        current x/y value of view
     * @param initialValue initial x/y value to return the view to
     */
    public void animateJoystickToInitialPosition(String axis, float value, float initialValue)
    {
        // ObjectAnimator drives setX or setY through the axis name, so only "X" and "Y" fit; the
        // image moves over 200 ms with JoystickAnimationFlagListener attached.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(joystickImageView, axis, value,
                initialValue);
        animator.setDuration(ANIMATION_DURATION);
        animator.addListener(new JoystickAnimationFlagListener(this));
        animator.start();
    }

    /**
     * When wasStart is true the image turns +90 degrees, and when false -90, while its alpha goes
     * to 0.5, both over 100 ms; the model's explore flag is set to the opposite of wasStart before
     * animating.
     */
    public void animateSectionChange(boolean wasStart)
    {
        presenter.model.setExploreSectionSelected(!wasStart);

        setLayerType(LAYER_TYPE_HARDWARE, null);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(joystickImageView, "rotation",
                wasStart ? joystickImageView.getRotation() + 90 : joystickImageView.getRotation() - 90);
        animator.setDuration(100);
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(joystickImageView, "alpha", 0.5f);
        animator1.setDuration(100);
        animator1.addListener(new JoystickImageFadeListener(this, wasStart));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator1);
        animatorSet.start();
    }

    /**
     * Changes the whole layout's visibility at once, not the image's.
     */
    public void showWithoutAnimation()
    {
        this.setVisibility(View.VISIBLE);
    }

    public void hideWithoutAnimation()
    {
        this.setVisibility(View.GONE);
    }

    /**
     * Fades the image's alpha to 1 over 300 ms with JoystickShowListener attached; the method
     * itself changes no visibility.
     */
    public void show()
    {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(joystickImageView, "alpha", 1.0f);
        animator.setDuration(VISIBILITY_ANIMATION_DURATION);
        animator.addListener(new JoystickShowListener(this));
        animator.start();
    }

    public void hide()
    {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(joystickImageView, "alpha", 0f);
        animator.setDuration(VISIBILITY_ANIMATION_DURATION);
        animator.addListener(new JoystickHideListener(this));
        animator.start();

    }

    /**
     * Checks the image view only, so it does not reflect the layout visibility set by
     * showWithoutAnimation or hideWithoutAnimation.
     */
    public boolean isVisible()
    {
        return joystickImageView.getVisibility() == View.VISIBLE;
    }

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isHeld()
    {
        return presenter.held;
    }
}
