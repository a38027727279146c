package com.galledor.cam.notificationcenter;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that consumes any touches while the view is refreshing
 */
final class RefreshTouchListener implements View.OnTouchListener
{
    final NotificationCenterView view;

    RefreshTouchListener(final NotificationCenterView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // True consumes the touch while a refresh runs; otherwise the touch passes through.
        return view.refreshLayout.isRefreshing();
    }
}
