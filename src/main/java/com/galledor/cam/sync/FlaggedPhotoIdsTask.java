/*
 * Collects, on a background thread, the IDs of photos that are flagged, active and have an image,
 * newest creation date first, via CamLibrary.getIDsFromVscoPhotos. A failure leaves the result
 * null and stores the exception message.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class FlaggedPhotoIdsTask extends DatabaseStringAsyncTask {

    final Context context;

    FlaggedPhotoIdsTask(OnCompleteListener listener, Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<String> doInBackground(Void... params) {
        List<String> flaggedPhotoIds = null;
        try {
            QueryBuilder<VscoPhoto> qb = GreenDAOHelper.getInstance(context)
                    .getDaoSession()
                    .getVscoPhotoDao()
                    .queryBuilder();
            // IsFlagged is compared against FlagStatus.FLAGGED.value() while LocalStatus is
            // compared against an enum ordinal, so the two columns use different encodings.
            qb.where(VscoPhotoDao.Properties.IsFlagged.eq(VscoPhoto.FlagStatus.FLAGGED.value()),
                    VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            // This uses an eager list, not a lazy one, so there is no cursor to close afterwards.
            flaggedPhotoIds = CamLibrary.getIDsFromVscoPhotos(qb.list());
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getAllFlaggedPhotoIds.",
                    e);
            this.errorMessage = e.getMessage();
        }
        return flaggedPhotoIds;
    }
}
