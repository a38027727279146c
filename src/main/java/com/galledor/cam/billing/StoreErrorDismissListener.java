/*
 * Finishes the store activity held by the given StoreLoadListener once its loading-error window is
 * dismissed.
 */
package com.galledor.cam.billing;

import com.galledor.cam.utility.Utility;

final class StoreErrorDismissListener implements Utility.ErrorWindowInterface
{
    final StoreLoadListener parent;

    StoreErrorDismissListener(StoreLoadListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onDismiss()
    {
        parent.activity.finish();
    }
}
