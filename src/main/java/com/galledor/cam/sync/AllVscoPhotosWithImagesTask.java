/*
 * Fetches every photo row with an image regardless of local status, newest creation date first,
 * and passes the eager list through DBManager.initializeEdits. Unlike the tasks that return an
 * empty list, this one returns null on failure, with the exception message as the error text.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * AsyncTask class that fetches both synced and unsynced photos that have an image.
 */
final class AllVscoPhotosWithImagesTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;

    AllVscoPhotosWithImagesTask(
            OnCompleteListener listener,
            Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<VscoPhoto> doInBackground(Void... params) {
        List<VscoPhoto> vscoPhotoList = null;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // Only HasImage filters here; leaving out the LocalStatus condition is what lets
            // non-active rows through.
            qb.where(VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            vscoPhotoList = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getAllVscoPhotosWithImages.",
                    e);
            // vscoPhotoList keeps its initial null on this path, and e.getMessage() may itself be
            // null.
            this.errorMessage = e.getMessage();
        }
        return vscoPhotoList;
    }
}
