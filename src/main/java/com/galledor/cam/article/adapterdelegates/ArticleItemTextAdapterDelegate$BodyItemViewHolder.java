/*
 * Holds the LinkAwareArticleTextView found by its text_item id in an inflated article body text
 * row, so each bind can reach it directly.
 */
package com.galledor.cam.article.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.article.LinkAwareArticleTextView;

import com.galledor.cam.R;

public class ArticleItemTextAdapterDelegate$BodyItemViewHolder extends RecyclerView.ViewHolder
{
    public LinkAwareArticleTextView textView;

    public ArticleItemTextAdapterDelegate$BodyItemViewHolder(View itemView)
    {
        super(itemView);
        textView = (LinkAwareArticleTextView) itemView.findViewById(R.id.text_item);
    }
}
