/*
 * Transaction body for UpdatePunsEventRunnable. It reads the event from its parent when it runs
 * and calls session.update, which writes the event's current field values to its stored row.
 */
package com.galledor.cam.puns;

import com.galledor.cam.vscodaogenerator.DaoSession;

/** Executes an update of a PunsEvent. */
/*package*/ final class UpdatePunsEventTxRunnable implements Runnable
{
    final UpdatePunsEventRunnable parent;
    final DaoSession session;

    UpdatePunsEventTxRunnable(UpdatePunsEventRunnable parent, DaoSession session)
    {
        this.parent = parent;
        this.session = session;
    }

    @Override
    public final void run()
    {
        session.update(parent.event);
    }
}
