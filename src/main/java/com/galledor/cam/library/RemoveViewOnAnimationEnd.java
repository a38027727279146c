/*
 * Animator listener that keeps the view in the given frame layout while the animation plays and
 * takes it out of that layout when the animation ends.
 */
package com.galledor.cam.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

/** Removes the view from the parent on animation end. */
final class RemoveViewOnAnimationEnd extends AnimatorListenerAdapter {
    final FrameLayout layout;
    final View view;

    RemoveViewOnAnimationEnd(FrameLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation removes the
        // view as well.
        layout.removeView(view);
    }
}
