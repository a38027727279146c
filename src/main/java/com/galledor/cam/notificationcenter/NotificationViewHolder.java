/*
 * Looks up a notification card's child views once, when the holder is made, so binding code can
 * set the headline, subheader, new indicator and thumbnail without repeated findViewById calls.
 */
package com.galledor.cam.notificationcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galledor.cam.utility.VscoImageView;

import com.galledor.cam.R;

/**
 * A view holder for notifications that contain instances of the various fields needed for a {@link Notification}
 */
final class NotificationViewHolder extends RecyclerView.ViewHolder
{
    public final View rootView;
    public final TextView headline;
    public final TextView subheader;
    public final View newIndicator;
    public final VscoImageView thumbnail;

    public NotificationViewHolder(View v)
    {
        super(v);
        rootView = v;
        // Each lookup assumes the inflated card layout has this id; findViewById returns null for
        // a missing id, so that field would be null.
        headline = (TextView)v.findViewById(R.id.notification_headline);
        subheader = (TextView)v.findViewById(R.id.notification_subheader);
        newIndicator = v.findViewById(R.id.notification_new_indicator);
        thumbnail = (VscoImageView)v.findViewById(R.id.notification_thumbnail);
    }
}
