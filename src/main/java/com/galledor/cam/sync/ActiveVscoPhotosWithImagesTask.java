/*
 * Runs the same active-and-has-image query as ActivePhotoIdsTask, newest first, but returns the
 * full photo entities after DBManager.initializeEdits has processed them. A failure returns an
 * empty list and a fixed user-facing message rather than null.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * AsyncTask class that loads the active photos with an image on another thread
 */
final class ActiveVscoPhotosWithImagesTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;

    ActiveVscoPhotosWithImagesTask(
            OnCompleteListener listener,
            Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<VscoPhoto> doInBackground(Void... params) {
        List<VscoPhoto> vscoPhots;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            qb.where(VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            // qb.list() loads every matching row into memory at once, before initializeEdits runs
            // on the whole list.
            vscoPhots = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in asyncGetAllVscoPhotosWithImages.",
                    e);
            this.errorMessage = "Error loading photo library!";
            // Collections.emptyList() is immutable, so callers must not add to the failure result.
            vscoPhots = Collections.emptyList();
        }
        return vscoPhots;
    }
}
