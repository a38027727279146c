package com.galledor.cam.custom_views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures children itself so a RecyclerView can wrap its content: sizes add up along the
 * orientation.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reused across calls. Holds the last measured child's width and height, margins included.
     */
    private int[] childSize = new int[2];

    public WrapContentLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation,
                                          boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Measures every child so the list sizes itself to its content,
     * unless a dimension is given exactly by the parent.
     */
    @Override
    public void onMeasure (RecyclerView.Recycler recycler, RecyclerView.State state,
                           int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every item the state holds is bound and measured on each pass, so the cost grows with the
        // item count.
        for(int i=0; i < state.getItemCount(); i++) {
            int size = i;
            // UNSPECIFIED lets getChildMeasureSpec give each child its wanted size, less the
            // padding.
            int childParentWidthSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
            int childParentHeightSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
            // measure the child; if no view is returned the previous size is reused
            View v = recycler.getViewForPosition(i);
            if(v != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) v.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(childParentWidthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(childParentHeightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                v.measure(childWidthSpec, childHeightSpec);
                childSize[0] = v.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                childSize[1] = v.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returned so the following layout pass can reuse the bound view.
                recycler.recycleView(v);
            }
            // Along the orientation sizes add up; across it only the first child counts. For
            // example, three vertical rows of 100x40 give 100x120.
            if(getOrientation() == HORIZONTAL) {
                width += childSize[0];
                if(i == 0) { height = childSize[1]; }
            } else {
                height += childSize[1];
                if(i == 0) { width = childSize[0]; }
            }
        }
        // use the max parent size if we fill it
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        // AT_MOST and UNSPECIFIED both keep the summed content size.
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }

}
