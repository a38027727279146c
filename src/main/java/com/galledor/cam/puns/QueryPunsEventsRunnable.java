/*
 * Background job that builds a query for PunsEvents that still qualify for a banner and posts it
 * to the UI thread. There ListPunsEventsRunnable runs the query and delivers the list to the
 * retriever. Failures while building the query go to the retriever's onFailure.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.utility.ThreadUtil;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.PunsEvent;
import com.galledor.cam.vscodaogenerator.PunsEventDao;

import de.greenrobot.dao.query.QueryBuilder;

final class QueryPunsEventsRunnable implements Runnable
{
    final Context context;
    final PunsDBManager.PunsEventRetriever retriever;

    QueryPunsEventsRunnable(Context context, PunsDBManager.PunsEventRetriever retriever)
    {
        this.context = context;
        this.retriever = retriever;
    }

    @Override
    public final void run()
    {
        try
        {
            GreenDAOHelper manager = GreenDAOHelper.getInstance(context);
            DaoSession session = manager.getDaoSession();
            QueryBuilder<PunsEvent> builder = session.getPunsEventDao().queryBuilder();
            // gt leaves out an event that expires at exactly this millisecond, the mirror of the
            // le used when clearing expired events.
            builder.where(PunsEventDao.Properties.ExpiresAt.gt(System.currentTimeMillis()));
            builder.where(PunsEventDao.Properties.HasBanner.eq(true));
            builder.where(PunsEventDao.Properties.BeenSeen.eq(false));
            // The list itself is fetched later on the UI handler, so this try block covers only
            // building the query.
            ThreadUtil.UI_HANDLER.post(new ListPunsEventsRunnable(this, builder));
        }
        catch (Exception e)
        {
            C.exe(PunsDBManager.TAG, "failed to retrieve current banner punsEvents", e);
            retriever.onFailure(e.getMessage());
        }
    }
}
