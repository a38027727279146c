/*
 * Forwards every click on the attached view to the GoldTimedConfirmationBanner's
 * handleBannerClick, with the Context captured at construction. The clicked view itself is
 * ignored.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.view.View;

/** Handles Banner clicks for <code>GoldTimedConfirmationBanner</code>. */
/*package*/ final class GoldBannerClickListener implements View.OnClickListener
{
    final GoldTimedConfirmationBanner banner;
    final Context context;

    GoldBannerClickListener(GoldTimedConfirmationBanner banner, Context context)
    {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onClick(View v)
    {
        banner.handleBannerClick(context);
    }
}
