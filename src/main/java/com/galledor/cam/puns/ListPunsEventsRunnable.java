/*
 * Runs the query prepared by QueryPunsEventsRunnable and passes the resulting list to that
 * parent's retriever through onComplete, on whichever thread runs it.
 */
package com.galledor.cam.puns;

import de.greenrobot.dao.query.QueryBuilder;

final class ListPunsEventsRunnable implements Runnable
{
    final QueryPunsEventsRunnable parent;
    final QueryBuilder builder;

    ListPunsEventsRunnable(QueryPunsEventsRunnable parent, QueryBuilder builder)
    {
        this.parent = parent;
        this.builder = builder;
    }

    @Override public final void run()
    {
        parent.retriever.onComplete(builder.list());
    }
}
