/*
 * Narrows a caller-supplied UUID list to the rows that are flagged and returns those entities
 * after DBManager.initializeEdits. No local-status, image or ordering condition is applied, so
 * rows come back in whatever order the database yields. Failures return null and store the
 * exception message.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class FlaggedVscoPhotosByUuidsTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;
    /**
     * Raw List of UUID values passed straight to the IN clause. UUIDs with no matching flagged row
     * are simply absent from the result.
     */
    final List uuids;

    FlaggedVscoPhotosByUuidsTask(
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
            qb.where(VscoPhotoDao.Properties.IsFlagged.eq(VscoPhoto.FlagStatus.FLAGGED.value()),
                    VscoPhotoDao.Properties.ImageUUID.in(uuids));
            vscoPhotos = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getAllFlaggedVscoPhotosByUUIDs.",
                    e);
            this.errorMessage = e.getMessage();
        }
        return vscoPhotos;
    }
}
