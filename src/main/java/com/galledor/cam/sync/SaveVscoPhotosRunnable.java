/*
 * Transaction body for SaveVscoPhotosTask. It reads that task's photos, context and session, and
 * saves each photo in list order, opening no transaction itself.
 */
package com.galledor.cam.sync;

import com.galledor.cam.vscodaogenerator.VscoPhoto;

final class SaveVscoPhotosRunnable implements Runnable {

    final SaveVscoPhotosTask task;

    SaveVscoPhotosRunnable(SaveVscoPhotosTask task) {this.task = task;}

    @Override public final void run() {
        for (Object photoObject : task.photos) {
            // An element that is not a VscoPhoto throws ClassCastException and ends the loop
            // partway.
            VscoPhoto photo = (VscoPhoto) photoObject;
            DBManager.saveVscoPhotoNoTransaction(task.context,
                    photo,
                    task.session);
        }
    }
}
