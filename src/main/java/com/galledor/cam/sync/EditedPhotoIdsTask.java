/*
 * Background query that returns the image IDs of active photos that have an image and whose
 * HasEdits flag equals the given value, newest creation date first.
 * CamLibrary.getIDsFromVscoPhotos extracts the IDs from an uncached lazy list, which is closed
 * afterwards even if extraction throws. On any exception the task stores the message in
 * errorMessage and returns null.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.library.CamLibrary;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class EditedPhotoIdsTask extends DatabaseStringAsyncTask {

    final Context context;
    /**
     * True selects edited photos and false selects unedited ones.
     */
    final boolean hasEdits;

    EditedPhotoIdsTask(DatabaseStringAsyncTask.OnCompleteListener listener,
                       Context context,
                       boolean hasEdits) {
        super(listener);
        this.context = context;
        this.hasEdits = hasEdits;
    }

    @Override
    protected List<String> doInBackground(final Void... params) {
        try {
            QueryBuilder<VscoPhoto> queryBuilder =
                    GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // Skip deleted images
            queryBuilder.where(
                    VscoPhotoDao.Properties.HasEdits.eq(hasEdits),
                    VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true)
            );
            queryBuilder.orderDesc(VscoPhotoDao.Properties.CreationDate);
            // An uncached lazy list loads rows from an open cursor as they are read, so it must
            // stay open until the IDs are extracted and then be closed in the finally block.
            LazyList<VscoPhoto> lazyList = queryBuilder.listLazyUncached();
            try {
                // Extract and return the ids
                return CamLibrary.getIDsFromVscoPhotos(lazyList);
            } finally {
                if (lazyList != null) {
                    lazyList.close();
                }
            }
        } catch (Exception e) {
            C.exe(DBManager.TAG, "An exception was caught in getAllEditedPhotoIDs.", e);
            errorMessage = e.getMessage();
            return null;
        }
    }
}
