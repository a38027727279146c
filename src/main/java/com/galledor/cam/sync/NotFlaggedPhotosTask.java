/*
 * Background query that loads the photos whose image UUID is in uuids and whose IsFlagged value is
 * anything other than FLAGGED, then runs them through DBManager.initializeEdits before returning
 * them. A UUID with no stored row, or whose photo is flagged, has no entry in the result. Any
 * exception yields a null result, with its message stored in errorMessage.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class NotFlaggedPhotosTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;
    /**
     * Raw list of image UUID strings, used as the values of the IN clause.
     */
    final List uuids;

    NotFlaggedPhotosTask(DatabaseVscoPhotoAsyncTask.OnCompleteListener listener,
                         Context context,
                         List uuids) {
        super(listener);
        this.context = context;
        this.uuids = uuids;
    }

    @Override
    protected List<VscoPhoto> doInBackground(final Void... params) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto> qb =
                    GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            qb.where(
                    VscoPhotoDao.Properties.IsFlagged
                            .notEq(VscoPhoto.FlagStatus.FLAGGED.value()),
                    VscoPhotoDao.Properties.ImageUUID.in(uuids)
            );
            vscoPhotos = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG, "An exception was caught in getAllNotFlaggedVscoPhotosByUUIDs.", e);
            vscoPhotos = null;
            errorMessage = e.getMessage();
        }

        return vscoPhotos;
    }
}
