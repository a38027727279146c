/*
 * Recover animation that finishes a swipe or a settle when its animator ends. Unless detached, it
 * clears the view through the callback when the swipe direction is not positive. For a positive
 * direction, it queues the item view for cleanup, marks itself handled and posts the swipe
 * dispatch. Afterwards, if this item is the overdraw child, it removes the drawing-order callback.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v7.widget.RecyclerView;

final class SwipeRecoverAnimator extends RecoverAnimation {
    final int swipeDirection;
    /**
     * The holder acted on at the end, passed separately from the animated holder given to the
     * superclass.
     */
    final RecyclerView.ViewHolder viewHolder2;
    final ItemTouchHelper touchHelper2;

    SwipeRecoverAnimator(ItemTouchHelper itemTouchHelper, RecyclerView.ViewHolder viewHolder, int actionState, int flags, float fromX, float fromY, float toX, float toY, int swipeDir, RecyclerView.ViewHolder viewHolder2) {
        super(itemTouchHelper, viewHolder, actionState, flags, fromX, fromY, toX, toY);
        touchHelper2 = itemTouchHelper;
        swipeDirection = swipeDir;
        this.viewHolder2 = viewHolder2;
    }

    @Override
    public final void onAnimationEnd(ValueAnimatorCompat valueAnimatorCompat) {
        // The superclass call sets ended before the end-of-animation work below runs.
        super.onAnimationEnd(valueAnimatorCompat);
        if (!detached) {
            if (swipeDirection <= 0) {
                touchHelper2.callback.clearView(touchHelper2.recyclerView, viewHolder2);
            } else {
                touchHelper2.pendingCleanup.add(viewHolder2.itemView);
                handled = true;
                if (swipeDirection > 0) {
                    touchHelper2.postDispatchSwipe(this, swipeDirection);
                }
            }
            if (touchHelper2.overdrawChild == viewHolder2.itemView) {
                touchHelper2.removeChildDrawingOrderCallbackIfNecessary(viewHolder2.itemView);
            }
        }
    }
}
