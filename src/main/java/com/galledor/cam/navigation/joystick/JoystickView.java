/*
 * Turns touches on the joystick image into direction-locked drags and reports them to a
 * JoystickActionsListener. onTouchJoystick keeps per-gesture state in the presenter's fields. A
 * down records the start point; the first clear move locks the gesture horizontal, up or down;
 * later moves shift the image and report progress; up or cancel animates the image back and
 * reports the release. The enabled flag, toggled by the animation listeners, blocks input while
 * the image animates or is hidden.
 */
package com.galledor.cam.navigation.joystick;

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

import com.galledor.cam.navigation.joystick.JoystickPresenter.JoystickActionsListener;
import com.galledor.cam.navigation.joystick.JoystickPresenter.LockDirection;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Joystick view. Users can drag the joystick horizontally which fires updates
 * to the JoystickActionsListener. Feedback is based off direction and drag amount.
 * It also has vertical direction interactions.
 */
public class JoystickView extends RelativeLayout {

    private final JoystickPresenter presenter;
    public static final int ANIMATION_DURATION = 200;
    public static final int VISIBILITY_ANIMATION_DURATION = 300;
    /**
     * Package-visible so the animation listeners can toggle it; while it is false, every touch
     * event is refused.
     */
    boolean enabled = true;
    @Bind(R.id.joystick_imageview) protected ImageView joystickImageView;

    public JoystickView(Context context, JoystickActionsListener listener) {
        super(context);
        // The layout must be inflated into this view before bind, because bind looks up the
        // joystick image by id and attaches its touch listener.
        inflate(getContext(), R.layout.joystick, this);
        ButterKnife.bind(this);
        presenter = new JoystickPresenter(this, listener);
    }

    @OnTouch(R.id.joystick_imageview)
    boolean onTouchJoystick(View joystickImageView, MotionEvent motionEvent) {
        // Returning false leaves the event unconsumed, so a refused down means the rest of that
        // gesture is not delivered here.
        if (!enabled) {
            return false;
        }

        boolean handled = false;
        JoystickPresenter p = this.presenter;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = true;
                p.held = true;
                p.startX = joystickImageView.getX();
                p.startY = joystickImageView.getY();
                p.lockDirection = LockDirection.NONE;
                p.pastThreshold = false;

                // Raw coordinates are screen-based, so they do not shift as the image moves under
                // the finger. The down point stays the origin for every drag distance in the
                // gesture.
                p.downRawX = motionEvent.getRawX();
                p.downRawY = motionEvent.getRawY();
                p.lastRawX = p.downRawX;
                p.lastRawY = p.downRawY;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch never passes the threshold; it is then reset like a release.
                p.pastThreshold = false;
                // fall through
            case MotionEvent.ACTION_UP:
                handled = true;
                p.held = false;
                // A gesture that never locked a direction gets no return animation and no
                // callback; only the state below is reset.
                if (p.lockDirection == LockDirection.HORIZONTAL) {
                    p.view.animateJoystickToInitialPosition("X", joystickImageView.getX(), p.startX);
                    p.listener.onReleasedHorizontally();
                } else if (p.lockDirection == LockDirection.UP || p.lockDirection == LockDirection.DOWN) {
                    p.view.animateJoystickToInitialPosition("Y", joystickImageView.getY(), p.startY);
                    p.listener.onReleasedVertically(p.lockDirection, p.pastThreshold);
                }
                p.lockDirection = LockDirection.NONE;
                p.pastThreshold = false;
                break;

            case MotionEvent.ACTION_MOVE:
                handled = true;
                // Deltas are taken from lastRaw, which stays at the down point until a direction
                // locks, because the break below skips its update. Small moves therefore add up.
                // For example, once x has drifted 5 px and y 1 px, 5 - 1 = 4 > 2 locks HORIZONTAL.
                if (p.lockDirection == LockDirection.NONE) {
                    // get the motion direction
                    float changeRawX = motionEvent.getRawX() - p.lastRawX;
                    float changeRawY = motionEvent.getRawY() - p.lastRawY;
                    float comparison = Math.abs(changeRawX) - Math.abs(changeRawY);
                    if (comparison > 2) { // horizontal
                        p.lockDirection = LockDirection.HORIZONTAL;
                    } else if (comparison < -2) { // vertical
                        if (changeRawY < 0) {
                            p.lockDirection = LockDirection.UP;
                        } else if (changeRawY > 0) {
                            p.lockDirection = LockDirection.DOWN;
                        }
                    }

                    // waiting for the direction to be determined, also avoid the first "jump"
                    if (p.lockDirection == LockDirection.NONE) {
                        break;
                    }
                }

                if (p.lockDirection == LockDirection.HORIZONTAL) {
                    // difference is measured from the down point and dragSpeed from the previous
                    // move. The image follows dragSpeed, while listeners get it scaled by 1.8
                    // inside horizontalLimit and 0.5 beyond it: a 10 px step reports 18, or 5 past
                    // the limit.
                    float difference = motionEvent.getRawX() - p.downRawX;
                    float dragSpeed = motionEvent.getRawX() - p.lastRawX;

                    float position = Math.abs(difference);
                    float speedIncrease;
                    if (position < p.horizontalLimit) {
                        speedIncrease = 1.8f;
                    } else {
                        speedIncrease = 0.5f; // slow down after the horizontal threshold
                    }
                    float scaledDragSpeed = dragSpeed * speedIncrease;


                    // With the flag set the sign flips, so the right direction becomes leftward on
                    // screen. Position was taken before the flip, so the choice of scale is
                    // unaffected.
                    if (p.model.isExploreSectionSelected()) {
                        difference = -difference;
                    }

                    // The image moves toward the right direction only up to horizontalLimit, and
                    // the other way only up to wrongDirectionLimit. Past those limits it stays
                    // put. onDraggingHorizontally still fires beyond horizontalLimit, but
                    // onWrongDirection stops beyond wrongDirectionLimit.
                    boolean inRightDirection =
                            (difference >= 0 && Math.abs(difference) < p.horizontalLimit)
                            || (difference <= 0 && Math.abs(difference) < p.wrongDirectionLimit);

                    if (inRightDirection) {
                        joystickImageView.setX(joystickImageView.getX() + dragSpeed);
                    }

                    if (difference > 0) { // moving right
                        p.listener.onDraggingHorizontally(scaledDragSpeed);
                    } else if (difference < 0 && Math.abs(difference) < p.wrongDirectionLimit) { // moving left within limit
                        // Undoing the flip reports the raw signed screen distance from the down
                        // point. For example, a wrong-direction move of 10 px gives 10 with the
                        // flag set and -10 without it.
                        float wrongDistance = p.model.isExploreSectionSelected() ? -difference : difference;
                        p.listener.onWrongDirection(wrongDistance);
                    }
                } else { // vertical
                    // The image follows the finger only while it is within verticalLimit of the
                    // down point in either direction; the check uses the unflipped distance.
                    float dragSpeed = motionEvent.getRawY() - p.lastRawY;
                    float finalDifference = motionEvent.getRawY() - p.downRawY;
                    if (Math.abs(finalDifference) < p.verticalLimit) {
                        joystickImageView.setY(joystickImageView.getY() + dragSpeed);
                    }

                    // Assume UP direction is negative
                    if (p.lockDirection == LockDirection.UP) {
                        finalDifference = -finalDifference;
                        dragSpeed = -dragSpeed;
                    }

                    // pastThreshold only changes on a move that actually changed y, and it can
                    // turn false again if the finger comes back. With density 3, verticalLimit is
                    // 240 px, so DOWN passes beyond 240 px and UP beyond 480 px.
                    if (dragSpeed != 0f) {
                        // Set temporary boolean for if the user passes the threshold.
                        // the up direction needs twice the vertical limit
                        boolean crossReached = false;
                        float position = finalDifference;
                        if (p.lockDirection == LockDirection.UP) {
                            crossReached = position > 2.f * p.verticalLimit;
                        } else {
                            crossReached = position > p.verticalLimit;
                        }
                        p.pastThreshold = crossReached;
                    }

                    // Progress is twice the distance divided by the screen height, capped at 1: on
                    // a 1920 px screen, 480 px gives 0.5 and 960 px or more gives 1. Movement
                    // against the locked direction reports 0.
                    if (finalDifference > 0.f) {
                        final float animScale =  Math.min(
                                finalDifference * 2.f /
                                        (float)Utility.getScreenHeight(joystickImageView.getContext()),
                                1.f
                        );

                        p.listener.onDraggingVertically(p.lockDirection, animScale);
                    } else {
                        p.listener.onDraggingVertically(p.lockDirection, 0);
                    }
                }

                p.lastRawX = motionEvent.getRawX();
                p.lastRawY = motionEvent.getRawY();
                break;
        }

        return handled;
    }

    public void animateJoystickToInitialPosition(String animationProperty, float start, float end) {
        ObjectAnimator animateTo = ObjectAnimator.ofFloat(joystickImageView, animationProperty, start, end);
        animateTo.setDuration(ANIMATION_DURATION);
        animateTo.addListener(new JoystickInputLockListener(this));
        animateTo.start();
    }

    public void animateSectionChange(final boolean exploreSection) {
        // The model stores the negation of exploreSection, and onTouchJoystick flips horizontal
        // distances whenever the model flag is true.
        presenter.model.setExploreSectionSelected(!exploreSection);

        // Enable hardware accelerated animation
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Rotate by 90 degrees
        ObjectAnimator rotate = ObjectAnimator.ofFloat(joystickImageView, "rotation", exploreSection ? joystickImageView.getRotation() + 90 : joystickImageView.getRotation() - 90);
        // The rotation is relative to the current angle, +90 for the explore section and -90
        // otherwise, so repeated calls keep turning. The rotation and the fade each last 100 ms,
        // and the fade's listener then runs the second 100 ms half.
        rotate.setDuration(ANIMATION_DURATION / 2);

        // Fade out and change image at half
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(joystickImageView, "alpha", 0.5f);
        fadeOut.setDuration(ANIMATION_DURATION / 2);
        fadeOut.addListener(new SectionChangeAnimationListener(this, exploreSection));


        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotate, fadeOut);
        set.start();
    }

    public void showWithoutAnimation() {
        setVisibility(View.VISIBLE);
    }

    public void hideWithoutAnimation() {
        setVisibility(View.GONE);
    }

    public void show() {
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(joystickImageView, "alpha", 1f);
        alpha.setDuration(VISIBILITY_ANIMATION_DURATION);
        alpha.addListener(new JoystickShowListener(this));
        alpha.start();
    }

    public void hide() {
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(joystickImageView, "alpha", 0f);
        alpha.setDuration(VISIBILITY_ANIMATION_DURATION);
        alpha.addListener(new JoystickHideListener(this));
        alpha.start();
    }

    /**
     * Reads the image's visibility, which show and hide change but the WithoutAnimation methods do
     * not.
     */
    public boolean isVisible() {
        return joystickImageView.getVisibility() == VISIBLE;
    }

    public boolean isHeld() {
        return this.presenter.held;
    }
}
