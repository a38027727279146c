/*
 * Holds the date row's text view, found once by id at creation so each bind can set its text and
 * click listener.
 */
package com.galledor.cam.article.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galledor.cam.utility.CustomFontTextView;

import com.galledor.cam.R;

final class DateViewHolder extends RecyclerView.ViewHolder
{
    CustomFontTextView dateView;

    public DateViewHolder(View itemView)
    {
        super(itemView);
        dateView = (CustomFontTextView) itemView.findViewById(R.id.article_date);
    }
}
