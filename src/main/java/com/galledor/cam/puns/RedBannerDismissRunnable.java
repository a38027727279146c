/*
 * Packages a RedTimedConfirmationBanner and its Context so that the banner's dismiss(context) call
 * can be queued as a Runnable and run later.
 */
package com.galledor.cam.puns;

import android.content.Context;

/*package*/ final class RedBannerDismissRunnable implements Runnable
{
    final RedTimedConfirmationBanner banner;
    final Context context;

    RedBannerDismissRunnable(RedTimedConfirmationBanner banner, Context context)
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
