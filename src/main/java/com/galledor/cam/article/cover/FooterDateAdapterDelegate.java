/*
 * Builds the footer row showing the article's site domain and its publish date, formatted as full
 * month, day and year in the article's time zone. Everything is set in onCreateViewHolder and
 * binding does nothing. Tapping the domain opens the site's user profile through
 * FooterProfileClickListener.
 */
package com.galledor.cam.article.cover;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.cam.adapters.HeaderAdapterDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.galledor.cam.R;

public class FooterDateAdapterDelegate implements HeaderAdapterDelegate {

    /**
     * Package-private so FooterProfileClickListener can read the site id and domain.
     */
    final ContentArticleApiObject article;
    private final LayoutInflater inflater;

    @SuppressWarnings("WeakerAccess")
    public FooterDateAdapterDelegate(LayoutInflater inflater, ContentArticleApiObject article)
    {
        this.inflater = inflater;
        this.article = article;
    }

    @Override
    public int getItemViewType()
    {
        return 5;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        // intentionally left blank
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.article_date_footer, parent, false);

        // Set TextView values
        final TextView username = (TextView) view.findViewById(R.id.username);
        final long date = article.getPublishedDate();
        final String dateTz = article.getPublishedDateTz();
        // Locale.US fixes English month names whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(dateTz));
        final String publishedDate = sdf.format(new Date(date));
        // The view with id username shows the site domain, and it is the tappable link to the
        // profile.
        username.setText(article.getDomain());
        username.setOnClickListener(new FooterProfileClickListener(this));
        ((TextView) view.findViewById(R.id.date)).setText(publishedDate);

        return new FooterViewHolder(view);
    }
}
