/*
 * Click handler for an ExploreIntroBanner. Each click is logged and then dismiss is called on the
 * banner with the stored Context, which the log message calls a permanent dismissal.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.view.View;

import com.galledor.logging.C;

final class ExploreIntroClickListener implements View.OnClickListener
{
    final ExploreIntroBanner banner;
    final Context context;

    ExploreIntroClickListener(ExploreIntroBanner banner, Context context)
    {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onClick(View v)
    {
        C.i(ExploreIntroBanner.TAG, "Explore intro banner clicked. Dismissing permanently.");
        banner.dismiss(context);
    }
}
