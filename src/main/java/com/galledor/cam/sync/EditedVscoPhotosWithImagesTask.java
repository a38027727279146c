/*
 * Background query for photo rows that are active, have an image and have edits, newest creation
 * date first, returned after DBManager.initializeEdits. On any exception the task records a fixed
 * message and returns an empty list instead of null.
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
 * Asynchronously fetches edited photos in local storage for photos whose status is active with an
 * image.
 */
final class EditedVscoPhotosWithImagesTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;

    EditedVscoPhotosWithImagesTask(
            OnCompleteListener listener,
            Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<VscoPhoto> doInBackground(Void... params) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // All three conditions are ANDed. UneditedVscoPhotosWithImagesTask uses the same
            // filter with HasEdits false, so rows with true appear here and rows with false appear
            // there.
            qb.where(VscoPhotoDao.Properties.HasEdits.eq(true),
                    VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            vscoPhotos = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in asyncGetAllEditedVscoPhotosWithImages.",
                    e);
            this.errorMessage = "Error loading edited photo library!";
            // Returning empty rather than null lets the caller treat a failed load like an empty
            // library; the two cases differ only through errorMessage.
            vscoPhotos = Collections.emptyList();
        }
        return vscoPhotos;
    }
}
