/*
 * Shows the navigation button when the list scrolls up fast and hides it when the list scrolls
 * down fast.
 */
package com.galledor.cam.billing;

import com.galledor.cam.grid.SpeedOnScrollListener;

final class FastScrollListener implements SpeedOnScrollListener.OnFastScrollListener
{
    final StoreActivity activity;

    FastScrollListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFastScrollUp()
    {
        // Both directions do nothing while the find-preset fragment is missing or its view is
        // showing, so the button keeps the state that fragment left it in.
        if (activity.findPresetFragment != null && !activity.findPresetFragment.isViewVisible())
        {
            activity.showNavButton();
        }
    }

    @Override
    public final void onFastScrollDown()
    {
        if (activity.findPresetFragment != null && !activity.findPresetFragment.isViewVisible())
        {
            activity.hideNavButton();
        }
    }
}
