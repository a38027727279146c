/*
 * Animator listener that keeps the view in the given group while the animation plays and takes it
 * out of that group when the animation ends.
 */
package com.galledor.cam.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Removes the view from the parent on animation end. */
final class RemoveGroupViewOnAnimationEnd extends AnimatorListenerAdapter {
    final ViewGroup group;
    final View view;

    RemoveGroupViewOnAnimationEnd(ViewGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation removes the
        // view as well.
        group.removeView(view);
    }
}
