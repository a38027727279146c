/*
 * Transaction body for SavePunsEventRunnable. It reads the event from its parent and calls
 * insertOrReplace, so an event whose key already exists overwrites the stored row.
 */
package com.galledor.cam.puns;

import com.galledor.cam.vscodaogenerator.DaoSession;

/** Executes an insert of a corresponding PunsEvent. */
/*package*/ final class InsertPunsEventRunnable implements Runnable
{
    final SavePunsEventRunnable parent;
    final DaoSession session;

    InsertPunsEventRunnable(SavePunsEventRunnable parent, DaoSession session)
    {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.insertOrReplace(parent.event);
    }
}
