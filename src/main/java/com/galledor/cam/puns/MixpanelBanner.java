package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.cam.vscodaogenerator.PunsEvent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The banner of a campaign PunsEvent. Tapping it follows the event's deep link; either way the
 * event is marked seen in the DB, and the lookup flag of the BannerService is released once that
 * save is done, so the next banner can be looked up.
 */
public class MixpanelBanner extends Banner {

    static final String logTag = MixpanelBanner.class.getSimpleName();

    final PunsEvent event;
    final AtomicBoolean seenFlag;
    final PunsDBManager.OnCompleteListener completeListener;

    public MixpanelBanner(Context context, PunsEvent event, AtomicBoolean lookupPendingFlag) {
        super(context);
        this.event = event;
        this.seenFlag = lookupPendingFlag;
        this.completeListener = new MixpanelSaveListener(this);
        bannerText.setText(event.getMessage());
        banner.setOnClickListener(new MixpanelDeepLinkClickListener(this));
        bannerButton.setOnClickListener(new MixpanelDismissClickListener(this));
    }

    /** The campaign was opened: its notifications in the tray are cleared. */
    void markMessageAsRead() {
        NotificationUtility.clearAllNotificationsForCampaign(getContext(), event.getCampaignId());
    }

    /** Marks the event seen, saves it with the listener, and takes the banner away. */
    void dismiss(PunsDBManager.OnCompleteListener listener) {
        event.onBeenSeen();
        PunsDBManager.updatePunsEventAsync(getContext(), event, listener);
        dismiss(getContext());
    }
}
