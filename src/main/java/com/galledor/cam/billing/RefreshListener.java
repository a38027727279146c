/*
 * Pull-to-refresh reloads the store screen by calling the activity's initializeBottomOptions, the
 * same call a successful product download makes.
 */
package com.galledor.cam.billing;

import com.galledor.cam.utility.CustomPullToRefreshController;

final class RefreshListener implements CustomPullToRefreshController.RefreshingListener
{
    final StoreActivity activity;

    RefreshListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh()
    {
        activity.initializeBottomOptions();
    }
}
