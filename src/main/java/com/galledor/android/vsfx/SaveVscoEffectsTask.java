/*
 * Saves a collection of effects on a background task: doInBackground fetches the shared DaoSession
 * and runs SaveEffectsRunnable through its runInTx.
 */
package com.galledor.android.vsfx;

import android.content.Context;

import com.galledor.logging.C;
import com.vsfxdaogenerator.DaoSession;

import java.util.Collection;

final class SaveVscoEffectsTask extends DatabaseAsyncTask {
    final Context context;
    final Collection collection;

    SaveVscoEffectsTask(OnCompleteListener onCompleteListener, Context context, Collection collection) {
        super(onCompleteListener);
        this.context = context;
        this.collection = collection;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        DaoSession session = VsfxGreenDaoHelper.getInstance(this.context).getDaoSession();
        try {
            session.runInTx(new SaveEffectsRunnable(this, session));
        } catch (Exception e) {
            C.exe(VscoEffectDBManager.TAG, "An exception was caught in saveVscoEffects.", e);
            errorMessage = e.getMessage();
        }
        return null;
    }
}
