/*
 * Shows four dots next to a reference view, rotated to point in the expected swipe direction, and
 * pulses them one after another. updatePositionAndStartAnimating places and re-shows the container
 * on every call, but builds and starts the pulse AnimatorSet only on the first call. updateOpacity
 * just changes the container's alpha during a drag.
 */
package com.galledor.cam.navigation.tutorial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.galledor.cam.navigation.tutorial.TutorialJoystickPresenter.LockDirection;
import com.galledor.cam.utility.Utility;

import com.galledor.cam.R;

/**
 * Container for the direction dots of the tutorial screen.
 */
public class TutorialDirectionDotsView extends LinearLayout
{
    /**
     * 10 dp in pixels, computed once; the dots overlap the reference view's edge by this amount.
     */
    private final int dotOffset;
    AnimatorSet animatorSet;

    public TutorialDirectionDotsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TutorialDirectionDotsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.joystick_tutorial_gold_dots, this);
        dotOffset = Utility.getPixelFromDp(getContext(), 10);
    }

    public void updateOpacity(float opacity)
    {
        this.setAlpha(opacity);
    }

    public void updatePositionAndStartAnimating(LockDirection lockDirection, View relativeTo)
    {
        // set rotation/position, then show
        switch (lockDirection)
        {
            case LEFT:
                this.setRotation(0);
                // Before layout getWidth() is 0. Example: reference at x = 500, dots 200 px wide,
                // offset 30 gives x = 330, so the dots end 30 px inside the reference's left edge.
                this.setX(relativeTo.getX() - this.getWidth() + dotOffset);
                this.setY(relativeTo.getY());
                break;
            case RIGHT:
                this.setRotation(180);
                this.setX(relativeTo.getX() + relativeTo.getWidth() - dotOffset);
                this.setY(relativeTo.getY());
                break;
            case UP:
                this.setRotation(90);
                this.setX(relativeTo.getX());
                this.setY(relativeTo.getY() - this.getHeight() + dotOffset);
                break;
            case DOWN:
                this.setRotation(-90);
                this.setX(relativeTo.getX());
                this.setY(relativeTo.getY() + relativeTo.getHeight() - dotOffset);
                break;
        }
        // Restores full alpha, since updateOpacity may have dimmed the dots during an earlier
        // drag.
        this.setAlpha(1.0f);
        this.setVisibility(View.VISIBLE);

        // The non-null set guards against starting a second pulse chain on later steps.
        if (animatorSet == null)
        {
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(createDotAnimator(findViewById(R.id.joystick_tutorial_dot_1)),
                    createDotAnimator(findViewById(R.id.joystick_tutorial_dot_2)),
                    createDotAnimator(findViewById(R.id.joystick_tutorial_dot_3)),
                    createDotAnimator(findViewById(R.id.joystick_tutorial_dot_4))
            );
            animatorSet.addListener(new DirectionDotsRestartListener(this));
            animatorSet.start();
        }
    }

    /**
     * Scales a dot from 2x to 1x in 400 ms at constant speed; four in sequence make one 1600 ms
     * pass.
     */
    private static ObjectAnimator createDotAnimator(View dot)
    {
        final PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 2, 1);
        final PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 2, 1);
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dot, scaleXValuesHolder, scaleYValuesHolder);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
