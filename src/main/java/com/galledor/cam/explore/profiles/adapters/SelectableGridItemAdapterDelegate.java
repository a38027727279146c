/*
 * Grid counterpart of the selectable article delegate. It binds grid items with a border that
 * follows each model's selected flag. It also routes touches on the image through a gesture
 * listener that receives this delegate, the model, the holder and the position.
 */
package com.galledor.cam.explore.profiles.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.galledor.cam.explore.ExploreViewUtils;
import com.galledor.cam.explore.adapters.GridItemAdapterDelegate;
import com.galledor.cam.explore.interfaces.IGridItemPresenter;
import com.galledor.cam.explore.profiles.models.ISelectableImageModel;
import com.galledor.cam.studio.quickview.LongPressableTouchListener;
import com.galledor.cam.utility.FeedModel;

import java.util.List;

public class SelectableGridItemAdapterDelegate extends GridItemAdapterDelegate
{
    public SelectableGridItemAdapterDelegate(LayoutInflater inflater,
                                             IGridItemPresenter presenter,
                                             int viewType, boolean useCompactBold)
    {
        super(inflater, presenter, viewType, useCompactBold);
    }

    @Override
    public void onBindViewHolder(@NonNull List<FeedModel> items, int position, @NonNull RecyclerView.ViewHolder holder)
    {
        super.onBindViewHolder(items, position, holder);
        Context context = layoutInflater.getContext();
        // Index 0 is the image width and 1 its height; the border is sized to match so it outlines
        // the image.
        int[] imageDimens = ExploreViewUtils.getExploreImageDimensions(items.get(position), context);
        // Items must implement ISelectableImageModel; any other model makes this cast throw.
        boolean isSelected = ((ISelectableImageModel) items.get(position)).isSelected();

        GridItemViewHolder vh = (GridItemViewHolder) holder;
        vh.border.getLayoutParams().width = imageDimens[0];
        vh.border.getLayoutParams().height = imageDimens[1];

        // Recomputed from the model on each bind so recycled holders show the right selection.
        if (isSelected) {
            vh.border.setVisibility(View.VISIBLE);
        } else {
            vh.border.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setUpImageViewGestureDetector(
            final GridItemViewHolder vh, final String imageSizeKey,
            final FeedModel model, final int position)
    {
        // Touches on the image go to a LongPressableTouchListener wrapping
        // SelectableGridItemGestureListener, which gets the position needed to act on this item.
        vh.gridImageView.setOnTouchListener(new LongPressableTouchListener(
                layoutInflater.getContext(),
                new SelectableGridItemGestureListener(this, model, vh, position), null, imageSizeKey));
    }
}
