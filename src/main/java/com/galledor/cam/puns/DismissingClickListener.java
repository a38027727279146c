/*
 * Puts banner cleanup in front of another click handler, so the ConfirmationBanner is taken down
 * on every click whatever the wrapped handler does.
 */
package com.galledor.cam.puns;

import android.content.Context;
import android.view.View;

/** Hides and removes a <code>ConfirmationBanner</code> when clicked, then forwards the click. */
/*package*/ final class DismissingClickListener implements View.OnClickListener
{
    final ConfirmationBanner banner;
    final Context context;
    final View.OnClickListener listener;

    DismissingClickListener(ConfirmationBanner banner, Context context, View.OnClickListener
            listener)
    {
        this.banner = banner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v)
    {
        banner.hideBannerAndRemove(context);
        // The wrapped listener gets the same view, after the banner removal has already been
        // started.
        listener.onClick(v);
    }
}
