/*
 * Feeds RecyclerView touch events to the item touch helper, deciding when to take over a gesture
 * and how to track a selected item. Interception records the first pointer and its start point on
 * down, clears the selection on up or cancel, and otherwise checks whether a swipe should select
 * an item. It claims the stream whenever an item is selected. After that, onTouchEvent updates
 * offsets and scrolling on move, ends the selection on up or cancel, and hands tracking to another
 * pointer when the tracked one lifts.
 */
package com.galledor.cam.grid.follow.followlist;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;

final class ItemTouchHelperTouchListener implements RecyclerView.OnItemTouchListener {
    final ItemTouchHelper touchHelper;
    ItemTouchHelperTouchListener(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The gesture detector sees every event first, so it can report the long press that starts
        // a drag.
        touchHelper.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        // 0 is ACTION_DOWN: the first pointer becomes the tracked one, and its position becomes
        // the origin for later offsets.
        if (actionMasked == 0) {
            touchHelper.activePointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            touchHelper.initialTouchX = motionEvent.getX();
            Log.d(ItemTouchHelper.TAG, "mInitialTouchX=" + touchHelper.initialTouchX);
            touchHelper.initialTouchY = motionEvent.getY();
            touchHelper.prepareTouchTracking();
            if (touchHelper.selected == null) {
                touchHelper.onTouchDownWithoutSelection();
            }
        } else if (actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_UP) {
            // -1 marks that no pointer is tracked, which the later branches and onTouchEvent test
            // for.
            touchHelper.activePointerId = -1;
            touchHelper.select(null, 0);
        } else if (touchHelper.activePointerId != -1) {
            int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, touchHelper.activePointerId);
            // A negative index means the tracked pointer is not in this event, so no swipe check
            // is made.
            if (findPointerIndex >= 0) {
                touchHelper.checkSelectForSwipe(actionMasked, motionEvent, findPointerIndex);
            }
        }
        if (touchHelper.velocityTracker != null) {
            touchHelper.velocityTracker.addMovement(motionEvent);
        }
        // Returning true while an item is selected routes the rest of the gesture to onTouchEvent.
        return touchHelper.selected != null;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Index of the pointer that takes over tracking when the tracked one lifts; it stays 0
        // unless the lifted pointer was at index 0.
        int i = 0;
        touchHelper.gestureDetector.onTouchEvent(motionEvent);
        if (touchHelper.velocityTracker != null) {
            touchHelper.velocityTracker.addMovement(motionEvent);
        }
        // With no tracked pointer, the event only feeds the detector and the velocity tracker.
        if (touchHelper.activePointerId != -1) {
            int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
            int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, touchHelper.activePointerId);
            if (findPointerIndex >= 0) {
                touchHelper.checkSelectForSwipe(actionMasked, motionEvent, findPointerIndex);
            }
            RecyclerView.ViewHolder viewHolder = touchHelper.selected;
            if (viewHolder != null) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_MOVE:
                        // Each move recomputes the offset, lets the helper reorder if needed, runs
                        // the scroll step at once instead of waiting for a posted one, and
                        // redraws.
                        if (findPointerIndex >= 0) {
                            touchHelper.updateDxDy(motionEvent, touchHelper.selectedFlags, findPointerIndex);
                            touchHelper.moveIfNecessary(viewHolder);
                            touchHelper.recyclerView.removeCallbacks(touchHelper.scrollRunnable);
                            touchHelper.scrollRunnable.run();
                            touchHelper.recyclerView.invalidate();
                            return;
                        }
                        return;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (touchHelper.velocityTracker != null) {
                            // Velocity is computed in pixels per second (units of 1000), capped at
                            // the RecyclerView's maximum fling velocity, before the selection is
                            // released.
                            touchHelper.velocityTracker.computeCurrentVelocity(1000, touchHelper.recyclerView.getMaxFlingVelocity());
                        }
                        touchHelper.select(null, 0);
                        touchHelper.activePointerId = -1;
                        return;
                    // 5 is ACTION_POINTER_DOWN; a new pointer does not change which pointer is
                    // tracked.
                    case 5:
                    default:
                        return;
                    case MotionEvent.ACTION_POINTER_UP:
                        int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
                        if (MotionEventCompat.getPointerId(motionEvent, actionIndex) == touchHelper.activePointerId) {
                            if (touchHelper.velocityTracker != null) {
                                touchHelper.velocityTracker.computeCurrentVelocity(1000, touchHelper.recyclerView.getMaxFlingVelocity());
                            }
                            // Example: if the pointer at index 0 lifts, tracking moves to index 1;
                            // if the pointer at index 2 lifts, tracking moves to index 0.
                            if (actionIndex == 0) {
                                i = 1;
                            }
                            touchHelper.activePointerId = MotionEventCompat.getPointerId(motionEvent, i);
                            touchHelper.updateDxDy(motionEvent, touchHelper.selectedFlags, actionIndex);
                            return;
                        }
                        return;
                }
            }
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When a child asks the RecyclerView not to intercept, any selection is dropped so the
        // helper stops acting on this gesture.
        if (disallowIntercept) {
            touchHelper.select(null, 0);
        }
    }
}
