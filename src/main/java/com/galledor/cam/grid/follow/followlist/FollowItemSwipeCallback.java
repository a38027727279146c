/*
 * Swipe callback for follow rows that toggles a row in and out of a delete mode rather than moving
 * or dismissing it. Dragging is off, and swiping is offered only to follow rows for which
 * isVscoUser() is false and whose follow text view is not visible. The row's isSwiped flag decides
 * which swipe direction takes effect and how far the swipe must travel.
 */
package com.galledor.cam.grid.follow.followlist;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FollowItemSwipeCallback extends ItemTouchHelper.SimpleCallback {
    final FollowListViewContainer container;

    FollowItemSwipeCallback(FollowListViewContainer followListViewContainer) {
        // Drag directions are 0; swipe directions 12 are the union of the two directions 4 and 8
        // that onSwiped handles.
        super(0, 12);
        container = followListViewContainer;
    }

    @Override
    public final boolean onMove(RecyclerView rv,
                                RecyclerView.ViewHolder vh,
                                RecyclerView.ViewHolder tg) {
        // Always false, so no move is accepted; with drag directions of 0 no drag starts anyway.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder vh, int i) {
        NewFollowItemAdapterDelegate.FollowItemViewHolder followViewHolder = (NewFollowItemAdapterDelegate.FollowItemViewHolder) vh;
        // A row in delete mode leaves it only on direction 8, and a row not in it enters only on
        // direction 4; every other combination changes nothing.
        if (followViewHolder.isSwiped && i == 8) {
            followViewHolder.transitionOutOfDeleteMode();
            followViewHolder.isSwiped = false;
        } else if (!followViewHolder.isSwiped && i == 4) {
            followViewHolder.transitionToDeleteMode();
            followViewHolder.isSwiped = true;
        }
    }

    /**
     * Empty body, so no translation is drawn for the child while it is being swiped.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public final int getSwipeDirs(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NewFollowItemAdapterDelegate.FollowItemViewHolder
                && !((NewFollowItemAdapterDelegate.FollowItemViewHolder) viewHolder).isVscoUser()) {
            // A visible follow text view blocks swiping by returning 0 directions.
            if (((NewFollowItemAdapterDelegate.FollowItemViewHolder) viewHolder).followTextView.getVisibility() == View.VISIBLE) {
                return 0;
            } else {
                return 12;
            }
        }
        return 0;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row already in delete mode needs only 0.0001 of movement to count as swiped back,
        // while every other row needs 0.5.
        return (viewHolder instanceof NewFollowItemAdapterDelegate.FollowItemViewHolder
                && ((NewFollowItemAdapterDelegate.FollowItemViewHolder) viewHolder).isSwiped)
                ? .0001f : .5f;
    }
}
