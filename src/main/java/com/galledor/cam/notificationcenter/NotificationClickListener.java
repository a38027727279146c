/*
 * On a tap of a notification card, opens the notification with the tapped view's context through
 * the adapter's static openNotification. It then builds a NotificationCardTappedGreyhoundEvent and
 * passes it to A. Each listener is bound to one notification when it is made.
 */
package com.galledor.cam.notificationcenter;

import android.view.View;

import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.events.NotificationCardTappedGreyhoundEvent;

/**
 * A click listener for a notification card that hands the tapped notification to the adapter
 * and tracks a {@link NotificationCardTappedGreyhoundEvent}.
 */
final class NotificationClickListener implements View.OnClickListener
{
    final NotificationAdapter adapter;
    final Notification notification;

    NotificationClickListener(NotificationAdapter adapter, final Notification notification)
    {
        super();
        this.adapter = adapter;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v)
    {
        NotificationAdapter.openNotification(notification, v.getContext());

        // The event is built after the notification is opened, from its type, deep link, headline,
        // subhead and new flag as they are at tap time.
        A.with(v.getContext()).track(
                new NotificationCardTappedGreyhoundEvent(
                        notification.getType(),
                        notification.getDeepLink(),
                        notification.getHeadline(),
                        notification.getSubhead(),
                        notification.getIsNew()));
    }
}
