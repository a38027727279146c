package com.galledor.cam.article.adapterdelegates;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.galledor.cam.article.CaptionAdapter;
import com.galledor.cam.article.DualElementIndicator;
import com.galledor.cam.grid.NonSwipeableViewPager;
import com.galledor.cam.utility.VscoImageView;

import java.util.ArrayList;

import com.galledor.cam.R;

/**
 * Holds both image slots of a row. Single-image items hide the right slot and the spacing.
 */
public class ArticleItemImageAdapterDelegate$ImageViewHolder extends RecyclerView$ViewHolder
{
    LinearLayout container;
    Space spacing;
    VscoImageView leftImage;
    VscoImageView rightImage;
    DualElementIndicator captionIndicator;
    NonSwipeableViewPager captionPager;

    public ArticleItemImageAdapterDelegate$ImageViewHolder(View itemView)
    {
        super(itemView);
        // The inflated layout's root must be a LinearLayout, or this cast fails.
        container = (LinearLayout) itemView;
        spacing = (Space) itemView.findViewById(R.id.spacing);
        leftImage = (VscoImageView) itemView.findViewById(R.id.left_image);
        rightImage = (VscoImageView) itemView.findViewById(R.id.right_image);
        captionIndicator = (DualElementIndicator) itemView.findViewById(R.id.caption_indicator);
        captionPager = (NonSwipeableViewPager) itemView.findViewById(R.id.caption_pager);
        // Sized for two, at most one caption per image. Each holder owns its adapter, so binding
        // can clear and refill it.
        final ArrayList<String> sillyList = new ArrayList<>(2);
        final CaptionAdapter captionAdapter = new CaptionAdapter(sillyList);
        captionPager.setAdapter(captionAdapter);
        captionPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }
}
