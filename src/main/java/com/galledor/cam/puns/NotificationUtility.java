package com.galledor.cam.puns;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.galledor.cam.gallery.ImageGridActivity;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import com.galledor.cam.R;

/**
 * Posts PUNS notifications to the system tray, tagged with their campaign id so that a campaign's
 * notifications can be cleared together.
 */
public final class NotificationUtility {

    private static final int NOTIFICATION_ID = 0;
    private static final String TEST_CAMPAIGN_ID = "test";

    private NotificationUtility() {
    }

    /**
     * Posts the event's title and message; a tap opens the app's launch activity with the event in
     * its extras, which follows the event's deep link then (DeepLinkingUtility.getInitialIntent).
     */
    static void showNotification(Context context, PunsEvent event) {
        Intent intent = new Intent(context, ImageGridActivity.class).putExtras(event.getBundle());
        post(context, event.getCampaignId(), event.getTitle(), event.getMessage(), intent);
    }

    public static void clearAllNotificationsForCampaign(Context context, String campaignId) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(campaignId, NOTIFICATION_ID);
    }

    /** Posts a notification that opens the app, to check notifications from the debug settings. */
    public static void sendTestNotification(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String text = context.getString(R.string.debug_test_push_notification);
        post(context, TEST_CAMPAIGN_ID, text, text, intent);
    }

    private static void post(Context context, String campaignId, String title, String message,
                             Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // One pending intent a campaign, so that each notification keeps its own event
            builder.setContentIntent(PendingIntent.getActivity(context, campaignId.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(campaignId, NOTIFICATION_ID, builder.build());
    }
}
