/*
 * Turns a confirmed single tap into a click on the holder's left image by passing holder.leftImage
 * to the delegate's shared onClickListener. It returns true so the tap counts as handled, and it
 * fires only after the detector rules out a double tap.
 */
package com.galledor.cam.article.adapterdelegates;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageTapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ArticleItemImageAdapterDelegate adapterDelegate;
    final ArticleItemImageAdapterDelegate.ImageViewHolder holder;

    ImageTapGestureListener(ArticleItemImageAdapterDelegate _adapterDelegate,
                            ArticleItemImageAdapterDelegate.ImageViewHolder _holder)
    {
        adapterDelegate = _adapterDelegate;
        holder = _holder;
    }

    @Override public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        adapterDelegate.onClickListener.onClick(holder.leftImage);
        return true;
    }
}
