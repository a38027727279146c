/*
 * Loads the photo rows whose ImageUUID appears in the given list, with no status, image or flag
 * condition and no ordering, then passes them through DBManager.initializeEdits on a worker
 * thread. UUIDs that match no row are simply absent from the result, and duplicate UUIDs in the
 * list do not duplicate rows.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class VscoPhotosFromUuidsTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;
    final List uuids;

    VscoPhotosFromUuidsTask(
            OnCompleteListener listener,
            Context context,
            List uuids) {
        super(listener);
        this.context = context;
        this.uuids = uuids;
    }

    @Override protected final List<VscoPhoto> doInBackground(Void... params) {
        List<VscoPhoto> vscoPhotos = null;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            qb.where(VscoPhotoDao.Properties.ImageUUID.in(uuids));
            vscoPhotos = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getVscoPhotosFromUUIDs.",
                    e);
            this.errorMessage = e.getMessage();
        }
        // Null here means the query or initializeEdits threw; the exception message is in
        // errorMessage.
        return vscoPhotos;
    }
}
