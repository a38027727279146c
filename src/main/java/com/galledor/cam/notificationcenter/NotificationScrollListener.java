package com.galledor.cam.notificationcenter;

import android.support.v7.widget.LinearLayoutManager;

/**
 * A {@link EndlessNotificationScrollListener}
 * that pulls in new notification results when the bottom of the view is hit
 */
final class NotificationScrollListener extends EndlessNotificationScrollListener
{
    final NotificationCenterView view;

    NotificationScrollListener(final NotificationCenterView view, final LinearLayoutManager layoutManager)
    {
        super(layoutManager);
        this.view = view;
    }

    @Override
    public final void onBottomReached()
    {
        // Called by the endless scroll base class when the list bottom is reached.
        view.controller.pullNextPageOfNotifications(view.context);
    }
}
