/*
 * Click handler for a MixpanelBanner. If the banner's event has a non-empty deep link, it builds
 * an Intent for it, opens it through the side panel activity with the drawer closed, and marks the
 * message read. In every case the banner is then dismissed.
 */
package com.galledor.cam.puns;

import android.content.Intent;
import android.view.View;

import com.galledor.logging.C;
import com.galledor.cam.side_menus.VscoSidePanelActivity;

/*package*/ final class MixpanelDeepLinkClickListener implements View.OnClickListener
{
    final MixpanelBanner banner;

    MixpanelDeepLinkClickListener(MixpanelBanner banner)
    {
        this.banner = banner;
    }

    @Override
    public final void onClick(View v)
    {
        String deepLink = banner.event.getDeepLink();
        // An empty link skips both navigation and the read mark and goes straight to dismissal.
        if (!deepLink.isEmpty())
        {
            C.i(MixpanelBanner.logTag, "Opening deep link: " +
                    deepLink);
            Intent intent = DeepLinkingUtility.getIntentFromDeepLink(banner.event, banner.getContext());
            if (intent != null)
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VscoSidePanelActivity.startSidePanelActivity(banner.getContext(), intent, VscoSidePanelActivity.InitialDrawerState.CLOSED);
            }
            else
            {
                C.e(MixpanelBanner.logTag, "Intent was null for deep link: " + deepLink);
            }
            banner.markMessageAsRead();
        }
        banner.dismiss(banner.completeListener);
    }
}
