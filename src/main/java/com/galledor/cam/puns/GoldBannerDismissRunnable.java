/*
 * Captures a GoldTimedConfirmationBanner and a Context, so the banner's dismiss can be passed
 * around as a Runnable and called later with that Context.
 */
package com.galledor.cam.puns;

import android.content.Context;

/** Runs <code>dismiss</code> only when executed. */
/*package*/ final class GoldBannerDismissRunnable implements Runnable
{
    final GoldTimedConfirmationBanner banner;
    final Context context;

    GoldBannerDismissRunnable(GoldTimedConfirmationBanner banner, Context context)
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
