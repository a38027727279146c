/*
 * Shows the article's publish date with the pattern "d MMM yyyy" in the article's own time zone,
 * followed by " - " and the grid name when that name is non-empty. Unlike the other header
 * delegates, this one sets its text in onBindViewHolder. That method also attaches a
 * ProfileClickListener that opens the site's profile.
 */
package com.galledor.cam.article.cover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galledor.vsn.response.ContentArticleApiObject;

import com.galledor.cam.adapters.HeaderAdapterDelegate;
import com.galledor.cam.utility.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.galledor.cam.R;

public class DateHeaderAdapterDelegate implements HeaderAdapterDelegate
{
    private static final String logTag = DateHeaderAdapterDelegate.class.getSimpleName();

    private LayoutInflater inflater;
    /**
     * Package-private so ProfileClickListener can read the site id.
     */
    ContentArticleApiObject article;

    public DateHeaderAdapterDelegate(LayoutInflater inflater, ContentArticleApiObject article)
    {
        this.inflater = inflater;
        this.article = article;
    }

    @Override
    public int getItemViewType()
    {
        return 4;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.article_date_view, parent, false);
        return new DateViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder)
    {
        final CustomFontTextView dateTextView = ((DateViewHolder) viewHolder).dateView;
        // The row's context must be an Activity, since ProfileClickListener starts the profile
        // activity from it.
        final Activity activity = (Activity) dateTextView.getContext();
        StringBuilder builder = new StringBuilder();

        final long date = article.getPublishedDate();
        final String dateTz = article.getPublishedDateTz();

        // No Locale is given, so the month abbreviation follows the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        // TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
        sdf.setTimeZone(TimeZone.getTimeZone(dateTz));
        // The long is taken as milliseconds since the epoch.
        final String publishedDate = sdf.format(new Date(date));
        builder.append(publishedDate);

        //Add in the name of the collection if available
        String collectionName = article.getGridName();
        // A null or empty grid name adds nothing, leaving just the date.
        if (collectionName == null || collectionName.isEmpty()) {
            builder.append("");
        } else {
            builder.append(" - " + collectionName);
        }

        //Set the strings
        dateTextView.setText(builder.toString());

        //Add a click listener to the date
        dateTextView.setOnClickListener(new ProfileClickListener(this, activity));
    }
}
