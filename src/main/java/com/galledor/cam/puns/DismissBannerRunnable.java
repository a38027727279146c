/*
 * Holds a ConfirmationBanner and the Context for its dismiss method, so the dismissal can be
 * scheduled as a Runnable and performed later.
 */
package com.galledor.cam.puns;

import android.content.Context;

/** Runs <code>dismiss</code> only when executed. */
/*package*/ final class DismissBannerRunnable implements Runnable
{
    final ConfirmationBanner banner;
    final Context context;

    DismissBannerRunnable(ConfirmationBanner banner, Context context)
    {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void run()
    {
        banner.dismiss(context);
    }
}
