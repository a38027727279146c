/*
 * Paints a view background with a six-color gradient and animates it by rotating the colors. The
 * constructor installs a RectShape and a RainbowShaderFactory that builds the gradient from the
 * colors and stops. animate() starts an endless animator whose RainbowUpdateListener shifts the
 * colors and resets the shape to rebuild the shader. Every field is static, so all instances share
 * one animator, one color order and one shape.
 */
package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.animation.LinearInterpolator;

public class RainbowGradientDrawable extends PaintDrawable {

    private static ValueAnimator animator;
    static RectShape shape;
    static final Integer[] offset = {0};
    static final float[] stops = {0.0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};
    static int[] colors = new int[]{
            Color.RED,
            Color.MAGENTA,
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.YELLOW};

    public RainbowGradientDrawable() {
        super();
        ShaderFactory factory = new RainbowShaderFactory(this);
        shape = new RectShape();
        setShape(shape);
        setShaderFactory(factory);
    }

    public void animate() {
        stop();
        // IntEvaluator turns each 500 ms cycle into the integers 0 through 6, and the update
        // listener rotates the colors only when that integer changes.
        animator = ValueAnimator.ofObject(new IntEvaluator(), 0, stops.length);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RainbowUpdateListener(this));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            offset[0] = 0;
            colors = new int[]{
                    Color.RED,
                    Color.MAGENTA,
                    Color.BLUE,
                    Color.CYAN,
                    Color.GREEN,
                    Color.YELLOW};
            animator = null;
            shape = new RectShape();
        }
    }
}
