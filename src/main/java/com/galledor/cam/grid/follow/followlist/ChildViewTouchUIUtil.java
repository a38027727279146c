/*
 * Draws a RecyclerView child at an offset by translating the canvas, picking the normal or the
 * over pass from the action state, and hides the real view while it is selected until clearView
 * shows it again.
 */
package com.galledor.cam.grid.follow.followlist;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchUIUtil;
import android.view.View;

final class ChildViewTouchUIUtil implements ItemTouchUIUtil {

    /**
     * Save and restore bracket the translate, so later children drawn on the same canvas keep
     * their own positions; the drawing time passed is 0.
     */
    private static void drawChildWithOffset(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY) {
        canvas.save();
        canvas.translate(dX, dY);
        recyclerView.drawChild(canvas, view, 0L);
        canvas.restore();
    }

    @Override
    public void clearView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Action state 2 is dragging; the dragged child is drawn over the others
    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            drawChildWithOffset(canvas, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            drawChildWithOffset(canvas, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onSelected(View view) {
        // INVISIBLE keeps the view's layout slot, unlike GONE; clearView sets it back to VISIBLE.
        view.setVisibility(View.INVISIBLE);
    }
}
