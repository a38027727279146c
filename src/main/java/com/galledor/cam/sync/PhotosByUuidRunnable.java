/*
 * Runs inside the DaoSession transaction started by PhotosByUuidTask. It looks up each UUID in the
 * task's list, skips any with no stored photo, and deletes all the photos it found in a single
 * DBManager.deleteVscoPhotos call. Exceptions are caught here and their message is stored in the
 * task's errorMessage.
 */
package com.galledor.cam.sync;

import com.galledor.logging.C;
import com.galledor.cam.vscodaogenerator.VscoPhoto;

import java.util.ArrayList;
import java.util.List;

final class PhotosByUuidRunnable implements Runnable {

    final PhotosByUuidTask task;

    PhotosByUuidRunnable(PhotosByUuidTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            List<VscoPhoto> images = new ArrayList<>();
            for (String uuid : (List<String>) task.uuids) {
                VscoPhoto photo = DBManager.getVSCOPhotoFromUUID(task.context, uuid);
                if (photo != null) {
                    images.add(photo);
                }
            }
            DBManager.deleteVscoPhotos(task.context, images);
        } catch (Exception e) {
            C.exe(DBManager.TAG, "An exception was caught in deletePhotosByUUIDs.", e);
            task.errorMessage = e.getMessage();
        }
    }
}
