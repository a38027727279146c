/*
 * Broadcast receiver that asks the grid activity it was built with to update its grid on every
 * intent it receives; the intent's contents are ignored.
 */
package com.galledor.cam.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GridUpdateReceiver
    extends BroadcastReceiver
{
    final ImageGridActivity gridActivity;

    GridUpdateReceiver(ImageGridActivity activity)
    {
        super();
        this.gridActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        ImageGridActivity.updateGrid(gridActivity);
    }
}
