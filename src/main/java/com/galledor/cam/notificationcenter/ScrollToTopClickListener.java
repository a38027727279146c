package com.galledor.cam.notificationcenter;

import android.view.View;

/**
 * A click listener that smooth scrolls the {@link NotificationCenterView}'s recycler view to the top.
 */
final class ScrollToTopClickListener implements View.OnClickListener
{
    final NotificationCenterView view;

    ScrollToTopClickListener(final NotificationCenterView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // Position 0 is the first item; the scroll is animated rather than instant.
        view.recyclerView.smoothScrollToPosition(0);
    }
}
