/*
 * Caches the cover image and the date, title and subtitle text views of one journal article row.
 * Each is looked up by id once, when the holder is created, so every later bind sets them
 * directly.
 */
package com.galledor.cam.grid.user.journal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

/** View holder for the layout for ArticleItems in the user journal list */
final class ArticleItemViewHolder extends RecyclerView.ViewHolder {

    VscoImageView coverImage;
    TextView dateText;
    TextView titleText;
    TextView subtitleText;

    ArticleItemViewHolder(View itemView) {
        super(itemView);
        coverImage = (VscoImageView) itemView.findViewById(R.id.user_article_item_cover_image);
        dateText = (TextView) itemView.findViewById(R.id.user_article_item_date);
        titleText = (TextView) itemView.findViewById(R.id.user_article_item_title);
        subtitleText = (TextView) itemView.findViewById(R.id.user_article_item_subtitle);
    }
}
