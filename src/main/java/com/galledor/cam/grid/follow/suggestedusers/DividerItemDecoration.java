package com.galledor.cam.grid.follow.suggestedusers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.R;

/**
 * Displays a divider in between the items in the {@link SuggestedUsersRecyclerView}.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Loaded once and reused for every child drawn.
     */
    private Drawable divider;

    public DividerItemDecoration(Context context)
    {
        divider = ContextCompat.getDrawable(context, R.drawable.recycler_view_divider);
    }


    /**
     * Checks if the given child view should have divider drawn underneath.
     * @param child The view to check.
     * @return True if the child is a suggested user item or the footer and false otherwise.
     */
    public boolean isDecorated(View child, RecyclerView parent) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
        // Header rows get no divider. Only item rows and the footer do.
        return viewHolder instanceof SuggestedUserItemViewHolder ||
                viewHolder instanceof RefreshButtonViewHolder;
    }

    // Draws a divider in between each cameo
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // The divider spans the padded width of the list, not the width of the child.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited, so dividers are drawn just for rows currently on
        // screen.
        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            if(isDecorated(child, parent))
            {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Drawn past the bottom margin, so the margin stays between the row and its
                // divider.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
