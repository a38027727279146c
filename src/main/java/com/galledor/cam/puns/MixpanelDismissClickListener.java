/*
 * Click handler that logs the click and then dismisses its MixpanelBanner, passing the banner's
 * own completeListener to dismiss.
 */
package com.galledor.cam.puns;

import android.view.View;

import com.galledor.logging.C;

/*package*/ final class MixpanelDismissClickListener implements View.OnClickListener
{
    final MixpanelBanner banner;

    MixpanelDismissClickListener(MixpanelBanner banner)
    {
        this.banner = banner;
    }

    @Override
    public final void onClick(View v)
    {
        C.i(MixpanelBanner.logTag, "Mixpanel banner clicked. Dismissing.");
        banner.dismiss(banner.completeListener);
    }
}
