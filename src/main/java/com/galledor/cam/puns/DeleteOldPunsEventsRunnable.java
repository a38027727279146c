/*
 * Background job that deletes every stored PunsEvent sent more than about three months ago by
 * passing the query result to PunsDBManager.deletePunsEvents; any exception is logged instead of
 * thrown.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.PunsEvent;
import com.galledor.cam.vscodaogenerator.PunsEventDao;

import de.greenrobot.dao.query.QueryBuilder;

final class DeleteOldPunsEventsRunnable implements Runnable
{
    final Context context;

    DeleteOldPunsEventsRunnable(Context context)
    {
        this.context = context;
    }

    @Override public final void run()
    {
        try
        {
            GreenDAOHelper manager = GreenDAOHelper.getInstance(context);
            DaoSession session = manager.getDaoSession();
            QueryBuilder<PunsEvent> builder = session.getPunsEventDao().queryBuilder();
            // Three months is taken as 90 days: 3*30*24*60*60*1000 = 7,776,000,000 ms. The (long)
            // cast makes the whole product long, because that value is beyond the int range.
            long threeMonthsAgo = System.currentTimeMillis() - (long) 3 * 30 * 24 * 60 * 60 * 1000;
            builder.where(PunsEventDao.Properties.SentAt.lt(threeMonthsAgo));
            PunsDBManager.deletePunsEvents(context, builder.list());
        }
        catch (Exception e)
        {
            C.exe(PunsDBManager.TAG, "Failed to delete old punsevents", e);
        }
    }
}
