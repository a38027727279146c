/*
 * Loads, on an AsyncTask worker thread, the IDs of every photo row that is active and has an
 * image, newest creation date first. A lazy uncached greenDAO list feeds
 * CamLibrary.getIDsFromVscoPhotos and is closed afterwards. Any failure yields a null result and
 * stores the exception message.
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

final class ActivePhotoIdsTask extends DatabaseStringAsyncTask {

    final Context context;

    ActivePhotoIdsTask(OnCompleteListener listener, Context context) {
        super(listener);
        this.context = context;
    }

    @Override protected final List<String> doInBackground(Void... params) {
        List<String> activePhotoIds = null;
        try {
            QueryBuilder<VscoPhoto>
                    qb = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // LocalStatus is stored as the enum's ordinal, so reordering the LocalStatus constants
            // would change which rows match.
            qb.where(VscoPhotoDao.Properties.LocalStatus.eq(VscoPhoto.LocalStatus.ACTIVE.ordinal()),
                    VscoPhotoDao.Properties.HasImage.eq(true));
            qb.orderDesc(VscoPhotoDao.Properties.CreationDate);
            // Uncached lazy list: entities load on access from an open cursor, which the finally
            // block closes even if ID extraction throws.
            LazyList<VscoPhoto> listLazy = qb.listLazyUncached();
            try {
                activePhotoIds = CamLibrary.getIDsFromVscoPhotos(listLazy);
            } finally {
                if (listLazy != null) {
                    listLazy.close();
                }
            }
        } catch (Exception e) {
            C.exe(DBManager.TAG,
                    "An exception was caught in getAllActivePhotoIds.",
                    e);
            this.errorMessage = e.getMessage();
            activePhotoIds = null;
        }
        return activePhotoIds;
    }
}
