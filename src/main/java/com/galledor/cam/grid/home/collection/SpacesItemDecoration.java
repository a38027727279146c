package com.galledor.cam.grid.home.collection;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //set the space between collection cell and the sides of the screen
        if (parent.getChildPosition(view) % 2 == 1) {
            outRect.right = spacing/2;
            outRect.left = spacing;
        } else {
            outRect.left = spacing/2;
            outRect.right = spacing;
        }

        // set the space between collection cell and the bottom of the screen
        outRect.bottom = spacing;

        // Position 0 is the header, which gets no offsets at all.
        if (parent.getChildPosition(view) == 0) {
            outRect.bottom = 0;
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
        } else if (parent.getChildPosition(view) == 1) {
            outRect.top = spacing;
        }
    }
}
