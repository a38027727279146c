/*
 * Finds the single newest active photo with an image and returns its UUID wrapped in a list, on a
 * background thread. The lazy uncached list means only the first row is loaded from the cursor.
 * The result is an empty list when no row matches and null when an exception occurs.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTask class that will perform getLastTakenPhotoId on another thread
 */
final class LastTakenPhotoIdTask extends DatabaseStringAsyncTask {

    final Context context;

    LastTakenPhotoIdTask(OnCompleteListener listener, Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<String> doInBackground(Void... params) {
        List<String> lastTakenPhotoIds = null;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            qb.where(VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            LazyList<VscoPhoto> listLazy = qb.listLazyUncached();
            lastTakenPhotoIds = new ArrayList<>();
            // For example, with rows created at times 5, 9 and 7, descending order puts the time-9
            // row at index 0, and only its UUID is added.
            if (listLazy != null && !listLazy.isEmpty()) {
                VscoPhoto photo = listLazy.get(0);
                photo.initializeEdits();
                lastTakenPhotoIds.add(photo.getImageUUID());
            }
            // close releases the open cursor held by the uncached lazy list.
            listLazy.close();
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getLastTakenPhotoId.",
                    e);
            this.errorMessage = e.getMessage();
            lastTakenPhotoIds = null;
        }
        return lastTakenPhotoIds;
    }
}
