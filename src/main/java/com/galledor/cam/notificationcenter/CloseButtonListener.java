package com.galledor.cam.notificationcenter;

import android.view.View;

import com.galledor.cam.navigation.NavigationBaseActivity;

/**
 * A {@link View.OnClickListener} that sends a back press to the parent {@link NavigationBaseActivity}
 */
final class CloseButtonListener implements View.OnClickListener
{
    final NotificationCenterView view;

    CloseButtonListener(final NotificationCenterView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ((NavigationBaseActivity)view.getContext()).onBackPressed();
    }
}
