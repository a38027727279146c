/*
 * Writes every effect in a save task's collection through one DaoSession, one insertOrReplace per
 * element, and is meant to run inside the session's runInTx.
 */
package com.galledor.android.vsfx;

import com.vsfxdaogenerator.DaoSession;
import com.vsfxdaogenerator.VscoEffect;

import java.util.Collection;

final class SaveEffectsRunnable implements Runnable {
    final SaveVscoEffectsTask task;
    final DaoSession session;

    SaveEffectsRunnable(SaveVscoEffectsTask task, DaoSession session) {
        this.task = task;
        this.session = session;
    }

    @Override
    public final void run() {
        for (VscoEffect effect : (Collection<VscoEffect>) task.collection) {
            this.session.insertOrReplace(effect);
        }
    }
}
