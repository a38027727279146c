/*
 * Saves one PunsEvent by running InsertPunsEventRunnable inside a session transaction, then
 * reports to the listener. It calls onComplete after the transaction returns and onFailure if the
 * transaction throws.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.PunsEvent;

/** Saves a given PunsEvent to the local DB in a transaction. */
/*package*/ final class SavePunsEventRunnable implements Runnable
{
    final Context context;
    final PunsEvent event;
    final PunsDBManager.OnCompleteListener listener;

    SavePunsEventRunnable(Context context, PunsEvent event, PunsDBManager.OnCompleteListener
            listener)
    {
        this.context = context;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // The helper and session are fetched outside the try, so an exception there reaches the
        // caller and neither listener method runs.
        GreenDAOHelper manager = GreenDAOHelper.getInstance(context);
        DaoSession session = manager.getDaoSession();
        try
        {
            Runnable txRunnable = new InsertPunsEventRunnable(this, session);
            session.runInTx(txRunnable);
            listener.onComplete();
        }
        catch (Exception e)
        {
            // The listener gets a fixed failure string; the exception details go only to the log.
            listener.onFailure("failed to save PunsEvent with message");
            C.exe(PunsDBManager.TAG, "failed to save PunsEvent with message" +
                    event.getMessage(), e);
        }
    }
}
