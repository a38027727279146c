/*
 * Builds a header row with only the article title and subtitle, from its own layout, and sets that
 * content once in onCreateViewHolder so binding does nothing. Unlike CoverHeaderAdapterDelegate,
 * it hides the subtitle when it is null and also when it is empty.
 */
package com.galledor.cam.article.cover;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.utility.CustomFontTextView;

import com.galledor.cam.R;

public class TitleHeaderAdapterDelegate implements HeaderAdapterDelegate
{
    private final ContentArticleApiObject article;
    private final int gutterWidth;
    private final LayoutInflater inflater;

    public TitleHeaderAdapterDelegate(LayoutInflater inflater, ContentArticleApiObject article)
    {
        this.inflater = inflater;
        this.article = article;
        final Resources resources = this.inflater.getContext().getResources();
        gutterWidth = (int) resources.getDimension(R.dimen.journal_cover_gutter_width);
    }

    @Override
    public int getItemViewType()
    {
        return 1;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        // intentionally left blank
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        final View view = inflater.inflate(R.layout.article_cover_view_new, parent, false);

        // Set the text
        final CustomFontTextView title = (CustomFontTextView) view.findViewById(R.id.title);
        final CustomFontTextView subtitle = (CustomFontTextView) view.findViewById(R.id.subtitle);
        title.setText(article.getTitle());
        if (article.getSubtitle() != null && article.getSubtitle().length() > 0) {
            subtitle.setText(article.getSubtitle());
        } else {
            subtitle.setVisibility(View.GONE);
        }

        return new TitleViewHolder(view);
    }
}
