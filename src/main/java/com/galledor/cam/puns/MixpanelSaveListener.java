package com.galledor.cam.puns;

import com.galledor.logging.C;

/** A listener to handle local DB update results for a Mixpanel banner's PunsEvent. */
/*package*/ final class MixpanelSaveListener implements PunsDBManager.OnCompleteListener
{
    final MixpanelBanner banner;

    MixpanelSaveListener(MixpanelBanner banner)
    {
        this.banner = banner;
    }

    @Override
    public final void onComplete()
    {
        C.i(MixpanelBanner.logTag, "PunsEvent successfully updated");
        // seenFlag is reset on both success and failure, so a failed save never leaves it set.
        banner.seenFlag.set(false);
    }

    @Override
    public final void onFailure(String message)
    {
        C.exe(MixpanelBanner.logTag, "PunsEvent query failed with message: " +
                message, new Exception());
        banner.seenFlag.set(false);
    }
}
