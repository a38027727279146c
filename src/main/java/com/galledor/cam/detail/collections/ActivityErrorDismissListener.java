/*
 * When the user dismisses an error window, leaves CollectorsListActivity through its
 * onBackPressed, so the same right-side exit transition plays as for the back button.
 */
package com.galledor.cam.detail.collections;

import com.galledor.cam.utility.Utility;

final class ActivityErrorDismissListener implements Utility.ErrorWindowInterface
{
    final CollectorsListActivity activity;

    ActivityErrorDismissListener(final CollectorsListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.onBackPressed();
    }
}
