/*
 * Moves a pager row's caption indicator as pages change: selecting page 0 animates it to its
 * primary position, and any other page animates it to its secondary position.
 */
package com.galledor.cam.article.adapterdelegates;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    final ArticleItemImageAdapterDelegate.ImageViewHolder holder;

    ImagePageChangeListener(ArticleItemImageAdapterDelegate.ImageViewHolder _holder)
    {
        holder = _holder;
    }

    @Override public final void onPageSelected(int position)
    {
        if (position == 0) {
            holder.captionIndicator.animateToPrimaryPosition();
        } else {
            holder.captionIndicator.animateToSecondaryPosition();
        }
    }
}
