/*
 * Receives Adjust attribution changes and, only when isAnalyticsEnabled() on A.with(context)
 * returns true, hands the network, campaign, ad group and creative of the attribution to
 * AnalyticsUserManager.updateAdjustAttribution with the stored context.
 */
package com.galledor.cam.utility;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.galledor.cam.analytics.A;
import com.galledor.cam.analytics.AnalyticsUserManager;

/**
 * Adjust's attribution callback - passes the attribution on to AnalyticsUserManager when
 * analytics is enabled.
 */
final class AnalyticsAttributionListener implements OnAttributionChangedListener {
    final AdjustUtility utility;
    final Context context;

    AnalyticsAttributionListener(AdjustUtility utility, Context context) {
        this.utility = utility;
        this.context = context;
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attr) {
        A facade = A.with(context);
        if (facade.isAnalyticsEnabled()) {
            // The four attribution fields are passed straight through, so any null field reaches
            // the manager unchanged.
            AnalyticsUserManager.updateAdjustAttribution(
                context,
                attr.network,
                attr.campaign,
                attr.adgroup,
                attr.creative);
        }
    }
}
