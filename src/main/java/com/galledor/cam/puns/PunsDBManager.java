package com.galledor.cam.puns;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.PunsEvent;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and writes PunsEvents in the local DB. Every call runs its runnable on one background
 * thread, so DB work for PunsEvents happens in the order it was asked for.
 */
public final class PunsDBManager {

    static final String TAG = PunsDBManager.class.getSimpleName();

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PunsDBManager() {
    }

    /** Results of a PunsEvent query. */
    public interface PunsEventRetriever {
        void onComplete(List<PunsEvent> events);
        void onFailure(String message);
    }

    /** Results of a PunsEvent save or update. */
    public interface OnCompleteListener {
        void onComplete();
        void onFailure(String message);
    }

    /** Finds the unexpired, unseen events that have a banner; the retriever hears on the UI thread. */
    public static void getCurrentBannerPunsEventsAsync(PunsEventRetriever retriever, Context context) {
        executor.execute(new QueryPunsEventsRunnable(context, retriever));
    }

    public static void savePunsEventAsync(Context context, PunsEvent event, OnCompleteListener listener) {
        executor.execute(new SavePunsEventRunnable(context, event, listener));
    }

    public static void updatePunsEventAsync(Context context, PunsEvent event, OnCompleteListener listener) {
        executor.execute(new UpdatePunsEventRunnable(context, event, listener));
    }

    /** Deletes the given events in one transaction, on the calling thread. */
    public static void deletePunsEvents(Context context, List<PunsEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }
        C.i(TAG, "deleting " + events.size() + " punsEvents");
        GreenDAOHelper.getInstance(context).getDaoSession().getPunsEventDao().deleteInTx(events);
    }

    /** Clears the tray notifications of expired, unseen events and marks them seen. */
    public static void clearExpiredPunsEvents(Context context) {
        executor.execute(new ClearExpiredPunsEventsRunnable(context));
    }

    /** Deletes events sent more than three months ago. */
    public static void deleteOldPunsEvents(Context context) {
        executor.execute(new DeleteOldPunsEventsRunnable(context));
    }
}
