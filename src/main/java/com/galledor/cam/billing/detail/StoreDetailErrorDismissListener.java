/*
 * Dismissing the load error runs the activity's back handling, which finishes the activity because
 * no controller was created.
 */
package com.galledor.cam.billing.detail;

import com.galledor.cam.utility.Utility;

final class StoreDetailErrorDismissListener implements Utility.ErrorWindowInterface
{
    final StoreDetailActivity activity;

    StoreDetailErrorDismissListener(StoreDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.onBackPressed();
    }
}
