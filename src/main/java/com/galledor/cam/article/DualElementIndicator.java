package com.galledor.cam.article;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two dots side by side telling which of two captions is shown: the marked dot slides to the
 * first (primary) or the second (secondary) position.
 */
public class DualElementIndicator extends View {
    private static final int ANIMATION_DURATION = 200;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 marks the primary dot and 1 the secondary one; values in between draw the slide.
     */
    private float position;
    private ValueAnimator animator;

    public DualElementIndicator(Context context) {
        this(context, null);
    }

    public DualElementIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.LTGRAY);
        selectedPaint.setColor(Color.DKGRAY);
    }

    public void animateToPrimaryPosition() {
        animateTo(0f);
    }

    public void animateToSecondaryPosition() {
        animateTo(1f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dots fill the height; the two centres sit a quarter of the width from either side.
        float radius = Math.min(getHeight(), getWidth() / 4f) / 2f;
        float centerY = getHeight() / 2f;
        float firstX = getWidth() / 4f;
        float secondX = getWidth() * 3 / 4f;
        canvas.drawCircle(firstX, centerY, radius, dotPaint);
        canvas.drawCircle(secondX, centerY, radius, dotPaint);
        canvas.drawCircle(firstX + (secondX - firstX) * position, centerY, radius, selectedPaint);
    }
}
