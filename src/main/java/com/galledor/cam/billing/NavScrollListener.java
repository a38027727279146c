/*
 * A scroll listener that shows the navigation button once the list scrolls past its first item and
 * passes fast-scroll events on to the given listener.
 */
package com.galledor.cam.billing;

import com.galledor.cam.grid.SpeedOnScrollListener;
import com.galledor.cam.grid.SpeedOnScrollListener.OnFastScrollListener;

final class NavScrollListener extends SpeedOnScrollListener
{
    final StoreActivity activity;

    NavScrollListener(StoreActivity activity, OnFastScrollListener listener)
    {
        super(0, null, 1, listener);
        this.activity = activity;
    }

    @Override
    public final void onFirstItemExceeded()
    {
        // Skipped while the find-preset fragment is absent or its view is visible.
        if (activity.findPresetFragment != null && !activity.findPresetFragment.isViewVisible())
        {
            activity.showNavButton();
        }
    }
}
