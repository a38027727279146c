/*
 * Background job that finds stored PunsEvents whose expiry time has passed and that were never
 * seen. It clears their campaign notifications and marks each one seen in the database. Any
 * exception, from the query or from clearing notifications, is logged and ends the run. Events
 * already updated before the exception stay updated.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.PunsEvent;
import com.galledor.cam.vscodaogenerator.PunsEventDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class ClearExpiredPunsEventsRunnable implements Runnable
{
    final Context context;

    ClearExpiredPunsEventsRunnable(Context context)
    {
        this.context = context;
    }

    @Override public final void run()
    {
        try
        {
            List<PunsEvent> events;
            GreenDAOHelper manager = GreenDAOHelper.getInstance(context);
            DaoSession session = manager.getDaoSession();

            // Fetch the events to clear
            QueryBuilder<PunsEvent> builder = session.getPunsEventDao().queryBuilder();
            // le counts an event as expired when its ExpiresAt equals the current millisecond.
            builder.where(PunsEventDao.Properties.ExpiresAt.le(System.currentTimeMillis()));
            // Only unseen events are picked, so an event marked seen below is not cleared again on
            // a later run.
            builder.where(PunsEventDao.Properties.BeenSeen.eq(false));
            events = builder.list();

            // Clear and update the expired events
            if (events != null)
            {
                for (PunsEvent event : events)
                {
                    C.i(PunsDBManager.TAG, "clearing expired puns event with campaignId " + event
                            .getCampaignId());
                    NotificationUtility.clearAllNotificationsForCampaign(context, event
                            .getCampaignId());
                    event.onBeenSeen();
                    session.update(event);
                }
            }
        }
        catch (Exception e)
        {
            C.exe(PunsDBManager.TAG, "Failed to clear PunsEvents from system tray", e);
        }
    }
}
