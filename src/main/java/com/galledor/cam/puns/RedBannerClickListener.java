/*
 * Routes every click on the attached view to handleBannerClick on the RedTimedConfirmationBanner,
 * with the Context captured at construction. The clicked view is not used.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.view.View;

/*package*/ final class RedBannerClickListener implements View.OnClickListener
{
    final RedTimedConfirmationBanner banner;
    final Context context;

    RedBannerClickListener(RedTimedConfirmationBanner banner, Context context)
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
