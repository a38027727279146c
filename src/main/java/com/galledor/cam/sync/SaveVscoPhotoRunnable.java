/*
 * Wraps one DBManager.saveVscoPhotoNoTransaction call in a Runnable so it can be handed to code
 * that runs Runnables, such as a greenDAO session transaction. The context, photo and session are
 * fixed at construction.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class SaveVscoPhotoRunnable implements Runnable {

    final Context context;
    final VscoPhoto photo;
    final DaoSession session;

    SaveVscoPhotoRunnable(Context context, VscoPhoto photo, DaoSession session) {
        this.context = context;
        this.photo = photo;
        this.session = session;
    }

    @Override public final void run() {
        DBManager.saveVscoPhotoNoTransaction(context, photo, session);
    }
}
