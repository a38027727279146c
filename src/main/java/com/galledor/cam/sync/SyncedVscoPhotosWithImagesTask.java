/*
 * Background query for photo rows that are flagged, active and have an image, newest creation date
 * first, with the entities passed through DBManager.initializeEdits. The filter matches
 * FlaggedPhotoIdsTask exactly, but this task returns full entities instead of IDs. Failures return
 * an empty list and a fixed message.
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
 * Asynchronously fetches synced photos in local storage for photos whose status is active with an
 * image.
 */
final class SyncedVscoPhotosWithImagesTask extends DatabaseVscoPhotoAsyncTask {

    final Context context;

    SyncedVscoPhotosWithImagesTask(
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
            // Beyond being active and having an image, the only status condition is IsFlagged
            // equal to FlagStatus.FLAGGED.value(); no other sync column is checked.
            qb.where(VscoPhotoDao.Properties.IsFlagged.eq(VscoPhoto.FlagStatus.FLAGGED.value()),
                    VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            vscoPhotos = DBManager.initializeEdits(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in asyncGetAllSyncedVscoPhotosWithImages.",
                    e);
            this.errorMessage = "Error loading Synced photo library!";
            // The empty list is immutable, so callers must copy it before adding to it.
            vscoPhotos = Collections.emptyList();
        }
        return vscoPhotos;
    }
}
