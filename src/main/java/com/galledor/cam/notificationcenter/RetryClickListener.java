package com.galledor.cam.notificationcenter;

import android.view.View;

/**
 * A click listener that has the controller populate the initial notifications when clicked.
 */
final class RetryClickListener implements View.OnClickListener
{
    final NotificationCenterView view;

    RetryClickListener(final NotificationCenterView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        // Reruns the first-page pull using the view's context.
        view.controller.populateInitialNotifications(view.getContext());
    }
}
