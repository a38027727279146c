/*
 * Closes the store activity when the user dismisses an error window by calling finish on the
 * activity it was given.
 */
package com.galledor.cam.billing;

import com.galledor.cam.utility.Utility;

final class ActivityDismissListener implements Utility.ErrorWindowInterface
{
    final StoreActivity activity;

    ActivityDismissListener(StoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        activity.finish();
    }
}
