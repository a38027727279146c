package com.galledor.cam.analytics.events;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.galledor.cam.analytics.A;
import com.galledor.cam.puns.DeepLinkingUtility;
import com.galledor.cam.vscodaogenerator.PunsEvent;

public final class SessionStartedEvent extends Event
{
    /**
     * Private: instances come only from build(). A null campaignId or deepLinkPath leaves that
     * property out entirely.
     */
    private SessionStartedEvent(SessionStartMechanism mechanism, String campaignId,
                                String deepLinkPath)
    {
        super(EventType.SessionStarted);
        properties.put("mechanism", mechanism.displayName);
        if (campaignId != null)
        {
            properties.put("campaignId", campaignId);
        }
        if (deepLinkPath != null)
        {
            properties.put("link", deepLinkPath);
        }
    }

    /**
     * Examines an intent for the type of Session Start method used and saves relevant data as a property
     * of the resulting event.
     *
     * @param context calling context
     * @param intent  intent that prompted the start
     */
    public static SessionStartedEvent build(Context context, Intent intent)
    {
        // Checks run in order and the first match wins: camera shortcut, push notification,
        // sharing, then a view intent. Anything else is DIRECT.
        final String action = intent.getAction();
        if (MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA.equals(action) ||
                MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE.equals(action))
        {
            // Camera Shortcut used to start the app
            return new SessionStartedEvent(SessionStartMechanism.CAMERA_SHORTCUT, null, null);
        }
        else if (intent.getExtras() != null)
        {
            PunsEvent event = PunsEvent.getEventFromBundle(intent.getExtras());
            // An invalid or silent push payload falls through to the deep-link checks.
            if (!event.equals(PunsEvent.INVALID_EVENT) && !event.isSilent())
            {
                // Push Notification payload found
                String campaignId = event.getCampaignId();
                // Besides returning the session event, this also passes a NotificationTappedEvent
                // to A.with(context).track.
                A.with(context).track(new NotificationTappedEvent(campaignId, "system"));
                return new SessionStartedEvent(SessionStartMechanism.PUSH_NOTIFICATION, campaignId, null);
            }
            else if (DeepLinkingUtility.openedBySharing(intent))
            {
                // Opens from sharing count as deep links but record no link path.
                return new SessionStartedEvent(SessionStartMechanism.DEEP_LINK, null, null);
            }
            else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString() != null)
            {
                // Deep Link used to start the app
                String deepLinkPath = intent.getDataString();
                // Reached only when extras are present; a view intent with no extras ends up as
                // DIRECT.
                return new SessionStartedEvent(SessionStartMechanism.DEEP_LINK, null, deepLinkPath);
            }
        }
        return new SessionStartedEvent(SessionStartMechanism.DIRECT, null, null);
    }
}
