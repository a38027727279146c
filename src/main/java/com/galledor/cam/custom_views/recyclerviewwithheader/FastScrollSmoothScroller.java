/*
 * Smooth scroller whose scroll time grows linearly with distance, so that jumps of 10000 pixels or
 * more take the given fixed time instead. Target vectors come from the given layout manager. The
 * total duration is worked out once in the constructor and then shared by every timing request.
 */
package com.galledor.cam.custom_views.recyclerviewwithheader;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

final class FastScrollSmoothScroller extends LinearSmoothScroller {

    final FastScrollingLinearLayoutManager manager;
    private final float referenceDistance;
    private final float scrollDuration;

    public FastScrollSmoothScroller(FastScrollingLinearLayoutManager manager, Context context, int referenceDistance, int scrollCutoff) {
        super(context);
        this.manager = manager;
        this.referenceDistance = referenceDistance;
        final float MILLISECONDS_PER_PIXEL = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
        // Very long distances use the given fixed duration instead of a per-pixel one
        scrollDuration = (referenceDistance < 10000) ? (int) (MILLISECONDS_PER_PIXEL * Math.abs(referenceDistance)) : scrollCutoff;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected final int calculateTimeForScrolling(int dx) {
        // Time scales linearly with dx: with a reference distance of 2000 and a duration of 1000
        // ms, dx 500 takes 250 ms.
        return (int) ((dx / referenceDistance) * scrollDuration);
    }

}
