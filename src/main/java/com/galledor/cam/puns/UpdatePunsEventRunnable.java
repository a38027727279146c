/*
 * Updates one stored PunsEvent by running UpdatePunsEventTxRunnable inside a session transaction,
 * then reports the outcome to the listener. It calls onComplete once the transaction returns, or
 * onFailure with the exception's message if it throws.
 */
package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.PunsEvent;

/** Updates a given PunsEvent in the local DB in a transaction. */
/*package*/ final class UpdatePunsEventRunnable implements Runnable
{
    final Context context;
    final PunsEvent event;
    final PunsDBManager.OnCompleteListener listener;

    UpdatePunsEventRunnable(Context context, PunsEvent event, PunsDBManager.OnCompleteListener
            listener)
    {
        this.context = context;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // The session is fetched outside the try, so failures there reach the caller without any
        // listener call.
        GreenDAOHelper manager = GreenDAOHelper.getInstance(context);
        DaoSession session = manager.getDaoSession();
        try
        {
            // Perform the update
            Runnable txRunnable = new UpdatePunsEventTxRunnable(this, session);
            session.runInTx(txRunnable);
            listener.onComplete();
        }
        catch (Exception e)
        {
            C.exe(PunsDBManager.TAG, "failed to update PunsEvent with " +
                    "message" + event.getMessage(), e);
            // Unlike the save path, this forwards the exception's own message, which can be null.
            listener.onFailure(e.getMessage());
        }
    }
}
