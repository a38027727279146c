/*
 * Broadcast receiver that asks the grid activity it was built with to refresh its grid on every
 * intent it receives; the intent's contents are ignored.
 */
package com.galledor.cam.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GridRefreshReceiver
    extends BroadcastReceiver
{
    final ImageGridActivity gridActivity;

    GridRefreshReceiver(ImageGridActivity activity)
    {
        super();
        this.gridActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        ImageGridActivity.refreshGrid(gridActivity);
    }
}
