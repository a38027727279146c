/*
 * Receives the results of a PunsEvent query for a BannerService. Results go to
 * showBannerForMixpanelEvent. A failure is logged and resets the service's punsLookupPending flag
 * to false.
 */
package com.galledor.cam.puns;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import java.util.List;

final class BannerQueryListener implements PunsDBManager.PunsEventRetriever
{
    final BannerService service;

    BannerQueryListener(BannerService service)
    {
        this.service = service;
    }

    @Override public final void onComplete(List<PunsEvent> events)
    {
        service.showBannerForMixpanelEvent(events);
    }

    @Override public final void onFailure(String message)
    {
        C.exe(BannerService.logTag, "PunsEvent query failed with message: " + message, new
                Exception());
        service.punsLookupPending.set(false);
    }
}
