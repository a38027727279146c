package com.galledor.cam.custom_views.rainbowloadingspinner;

import android.animation.ValueAnimator;

final class RainbowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RainbowGradientDrawable drawable;

    RainbowUpdateListener(RainbowGradientDrawable drawable) {
        this.drawable = drawable;
    }

    /**
     * This will just simulate "rotating" the colors in the path. The distance will
     * extend to infinity since we use the "repeat" version
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Rotates only when the animated value changes, so several frames at one value shift the
        // colors once.
        if (!drawable.offset[0].equals(valueAnimator.getAnimatedValue())) {
            drawable.offset[0] = (Integer) valueAnimator.getAnimatedValue();

            //switch the order of the array so it looks like it's moving
            int x = drawable.colors[drawable.colors.length - 1];
            // Moves each color one slot right and wraps the last to the front. For example,
            // RED..YELLOW becomes YELLOW, RED, MAGENTA, BLUE, CYAN, GREEN.
            System.arraycopy(drawable.colors, 0, drawable.colors, 1, drawable.colors.length - 1);
            drawable.colors[0] = x;
            // Setting the shape again makes ShapeDrawable ask the factory for a new shader with
            // the rotated colors.
            drawable.setShape(RainbowGradientDrawable.shape);
        }
    }
}
