/*
 * Animates an image view from a target rectangle up to its own laid-out size. On the first
 * pre-draw pass it moves and shrinks the view onto the target, then animates it back to full size
 * and passes along the given listener.
 */
package com.galledor.cam.detail;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewTreeObserver;

import com.galledor.cam.utility.VscoImageView;

final class TargetAnimationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AnimatorListenerAdapter animationListener;
    final int targetX;
    final int targetY;
    final int targetWidth;
    final int targetHeight;
    final VscoImageView view;

    TargetAnimationPreDrawListener(VscoImageView viewIn, int targetXIn, int targetYIn, int targetWidthIn,
                                   int targetHeightIn, AnimatorListenerAdapter animationListenerIn) {
        view = viewIn;
        targetX = targetXIn;
        targetY = targetYIn;
        targetWidth = targetWidthIn;
        targetHeight = targetHeightIn;
        animationListener = animationListenerIn;
    }

    @Override
    public final boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);

        int[] points = new int[2];
        view.getLocationOnScreen(points);
        // Offsets are measured from where the view now sits on screen; a target at x 100 with the
        // view at x 0 gives dx 100.
        int dx = targetX - points[0];
        int dy = targetY - points[1];
        // A 270-pixel target on a 1080-pixel-wide view gives a scale of 0.25.
        float scaleX = targetWidth / (float) view.getWidth();
        float scaleY = targetHeight / (float) view.getHeight();

        DetailActivityAnimationUtils.applyViewTransform(view, scaleX, scaleY, dx, dy);
        DetailActivityAnimationUtils.animateToFullSize(view, animationListener);

        return true;
    }
}
