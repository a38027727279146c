package com.galledor.cam.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the grid on every broadcast it receives; the intent is ignored, so registration alone
 * decides what triggers it.
 */
final class GridReloadReceiver
    extends BroadcastReceiver
{
    final ImageGridActivity gridActivity;

    /**
     * Instantiates a new Grid reload receiver.
     *
     * @param activity The associated ImageGridActivity instance.
     */
    GridReloadReceiver(ImageGridActivity activity)
    {
        super();
        this.gridActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        ImageGridActivity.reloadGrid(gridActivity);
    }
}
