/*
 * Holds the state for animating a touched item from one offset to another, and listens to its own
 * value animator. The constructor creates an empty animator aimed at the item view and attaches an
 * update listener that copies the animated fraction into fraction. It also registers itself for
 * the animator's events. The animator ending sets ended, while a cancel forces fraction to 1.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.animation.AnimatorListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

class RecoverAnimation implements AnimatorListenerCompat {
    /**
     * SwipeRecoverAnimator sets this once it queues the item view for cleanup.
     */
    public boolean handled;
    final ItemTouchHelper touchHelper;
    final int actionState;
    final ValueAnimatorCompat animator;
    final float fromX;
    final float fromY;
    final int flags;
    float currentX;
    float currentY;
    float fraction;
    /**
     * When true, SwipeRecoverAnimator skips all of its end-of-animation work.
     */
    boolean detached;
    boolean ended;
    final float toX;
    final float toY;
    final RecyclerView.ViewHolder viewHolder;

    public RecoverAnimation(ItemTouchHelper itemTouchHelper, RecyclerView.ViewHolder viewHolder,
                            int actionState, int flags, float fromX, float fromY, float toX, float toY) {
        this.touchHelper = itemTouchHelper;
        detached = false;
        ended = false;
        this.flags = flags;
        this.actionState = actionState;
        this.viewHolder = viewHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        // The animator holds no values of its own; its progress reaches this object through
        // RecoverAnimationUpdateListener.
        animator = AnimatorCompatHelper.emptyValueAnimator();
        animator.addUpdateListener(new RecoverAnimationUpdateListener(this, itemTouchHelper));
        animator.setTarget(viewHolder.itemView);
        animator.addListener(this);
        fraction = 0.0f;
    }

    @Override
    public void onAnimationRepeat(ValueAnimatorCompat valueAnimatorCompat) {
    }

    @Override
    public void onAnimationStart(ValueAnimatorCompat valueAnimatorCompat) {
    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat valueAnimatorCompat) {
        ended = true;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat valueAnimatorCompat) {
        // A cancelled animation counts as fully run, so fraction jumps to 1.
        fraction = 1.0f;
    }
}
