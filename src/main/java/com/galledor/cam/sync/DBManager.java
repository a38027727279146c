/*
 * Static entry point for reading and writing VscoPhoto rows and their VscoEdit children through
 * the greenDAO session from GreenDAOHelper. The public synchronous lookups run on the caller's
 * thread; on any exception they log it and return an empty list, null or zero instead of throwing.
 * The async methods each start a task class on the shared databaseThreadPool and report through
 * listener callbacks. saveVscoPhotoNoTransaction keeps edits in step with their photo: it deletes
 * the edits stored for the same image UUID, inserts the photo, and then inserts its current edits
 * with the photo's id as foreign key.
 */
package com.galledor.cam.sync;

import android.content.Context;

import com.galledor.logging.C;
import com.galledor.cam.utility.GreenDAOHelper;
import com.galledor.cam.utility.JobThreadPool;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.VscoEdit;
import com.galledor.cam.vscodaogenerator.VscoEditDao;
import com.galledor.cam.vscodaogenerator.VscoPhoto;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for retrieving various entities/objects from the database
 */
public class DBManager {
    public static final String TAG = DBManager.class.getSimpleName();
    /**
     * Passed to the JobThreadPool constructor for databaseThreadPool, the executor that every
     * async method in this class submits its task to.
     */
    public static final int NUMBER_OF_POOL_THREADS = 10;
    public static final JobThreadPool databaseThreadPool = new JobThreadPool(NUMBER_OF_POOL_THREADS);

    // Counts synced photos with images that have no pending sync action.
    static int getSyncedUpToDatePhotoCount(Context context) {
        QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
        // The conditions passed to one where call are joined with AND. A row counts only if it has
        // a media id, SyncStatus 1, NeededSyncAction 0 and HasImage true.
        vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.SyncMediaId.isNotNull(), VscoPhotoDao.Properties.SyncStatus.eq(1),
                VscoPhotoDao.Properties.NeededSyncAction.eq(0), VscoPhotoDao.Properties.HasImage.eq(true));
        // Counts by loading every matching row and taking the list size. No exception is caught,
        // so database errors reach the caller.
        return vscoPhotoQueryBuilder.list().size();
    }

    // Deletes the edits of each photo, then the photo itself.
    static void deleteVscoPhotos(Context context, List<VscoPhoto> vscoPhotos) {
        for (VscoPhoto vscoPhoto : vscoPhotos) {
            C.i(TAG, "Deleting VscoPhoto for image: " + vscoPhoto.getImageUUID());
            // deleteVscoEdits also clears the session and writes HasEdits false back to the photo,
            // so it runs while the photo row still exists. The photo itself is deleted afterwards.
            deleteVscoEdits(context, vscoPhoto);
            GreenDAOHelper.getInstance(context).getDaoSession().delete(vscoPhoto);
        }
    }

    // Counts photos that have a sync media id and a synced status.
    static int getSyncedPhotoCount(Context context) {
        QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
        vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.SyncMediaId.isNotNull(), VscoPhotoDao.Properties.SyncStatus.eq(1));
        // This query keeps only two of the four conditions in getSyncedUpToDatePhotoCount, so its
        // count is never smaller than that one.
        return vscoPhotoQueryBuilder.list().size();
    }

    public static void deletePhotosByUUIDs(Context context, List<String> uuids, DatabaseAsyncTask.OnCompleteListener listener) {
        // Nothing is returned, so completion or failure is known only through the listener.
        new PhotosByUuidTask(listener, context, uuids).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static DatabaseStringAsyncTask getAllFlaggedPhotoIds(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        DatabaseStringAsyncTask task = new FlaggedPhotoIdsTask(listener, context);
        task.executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
        // The task is returned after it has started, so the caller holds a handle to it while the
        // ids arrive through the listener.
        return task;
    }

    public static List<VscoPhoto> getAllPhotosWithNeededSyncAction(Context context) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // Any non-zero NeededSyncAction counts as pending, whatever its value.
            vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.NeededSyncAction.notEq(0));
            // initializeEdits fills each photo's edit list before the list is returned.
            vscoPhotos = initializeEdits(vscoPhotoQueryBuilder.list());
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getAllPhotosWithSyncAction.", e);
            // An empty list on error looks the same to callers as having no pending photos.
            vscoPhotos = new ArrayList<>();
        }
        return vscoPhotos;
    }

    public static List<VscoPhoto> getAllVscoPhotosThatNeedImages(Context context) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            vscoPhotoQueryBuilder
                    .where(VscoPhotoDao.Properties.HasImage.eq(false), VscoPhotoDao.Properties.SyncStatus.eq(1));
            vscoPhotos = initializeEdits(vscoPhotoQueryBuilder.list());
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getAllVscoPhotosThatNeedImages.", e);
            vscoPhotos = new ArrayList<>();
        }
        return vscoPhotos;
    }

    public static DatabaseStringAsyncTask getAllActivePhotoIds(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        DatabaseStringAsyncTask task = new ActivePhotoIdsTask(listener, context);
        task.executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
        // The same pattern as getAllFlaggedPhotoIds, but it runs ActivePhotoIdsTask.
        return task;
    }

    public static void getAllVscoPhotosWithImages(Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        // This runs AllVscoPhotosWithImagesTask, while asyncGetAllVscoPhotosWithImages runs
        // ActiveVscoPhotosWithImagesTask, so the two similar names lead to different task classes.
        new AllVscoPhotosWithImagesTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static long getVscoPhotosWithImagesCount(Context context) {
        long count;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.HasImage.eq(true));
            // buildCount runs a COUNT query instead of loading rows. The 0 returned on an
            // exception reads the same as having no photos with images.
            count = vscoPhotoQueryBuilder.buildCount().count();
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getVscoPhotosWithImagesCount.", e);
            count = 0;
        }
        return count;
    }

    public static void asyncGetAllVscoPhotosWithImages(Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        // Uses ActiveVscoPhotosWithImagesTask, not the task behind getAllVscoPhotosWithImages.
        new ActiveVscoPhotosWithImagesTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void asyncGetAllEditedVscoPhotosWithImages(Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        new EditedVscoPhotosWithImagesTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void asyncGetAllUneditedVscoPhotosWithImages(Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        new UneditedVscoPhotosWithImagesTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void asyncGetAllSyncedVscoPhotosWithImages(Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        new SyncedVscoPhotosWithImagesTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void getAllFlaggedVscoPhotosByUUIDs(List<String> uuids, Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        // The UUID list comes before the context here, the reverse of getVscoPhotosFromUUIDs, so
        // check argument order when switching between them.
        new FlaggedVscoPhotosByUuidsTask(listener, context, uuids).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void getAllNotFlaggedVscoPhotosByUUIDs(List<String> uuids, Context context, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        // The same argument order as getAllFlaggedVscoPhotosByUUIDs, with NotFlaggedPhotosTask
        // doing the query.
        new NotFlaggedPhotosTask(listener, context, uuids).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    static final void deleteVscoEdits(Context context, VscoPhoto vscoPhoto) {
        QueryBuilder<VscoEdit> vscoEditQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoEditDao().queryBuilder();
        // Edits are matched by the photo's database id, not by its image UUID.
        vscoEditQueryBuilder.where(VscoEditDao.Properties.VscoPhotoId.eq(vscoPhoto.getId()));
        // This delete runs as SQL but leaves any cached edit objects in the session, which is why
        // the session is cleared next.
        vscoEditQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // clear empties the whole session cache, not just edits, so entities loaded earlier are no
        // longer tracked by the session.
        GreenDAOHelper.getInstance(context).getDaoSession().clear();
        vscoPhoto.setHasEdits(false);
        // The passed object is changed and then written back, so both the caller's instance and
        // the row show no edits.
        GreenDAOHelper.getInstance(context).getDaoSession().update(vscoPhoto);
    }

    public static DatabaseStringAsyncTask getAllEditedPhotoIDs(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        return getPhotoIds(context, listener, true);
    }

    public static DatabaseStringAsyncTask getAllUneditedPhotoIDs(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        return getPhotoIds(context, listener, false);
    }

    private static DatabaseStringAsyncTask getPhotoIds(Context context, DatabaseStringAsyncTask.OnCompleteListener listener, boolean getEdited) {
        // One task class serves both queries: getEdited true selects edited photos, and false
        // selects unedited ones.
        DatabaseStringAsyncTask task = new EditedPhotoIdsTask(listener, context, getEdited);
        task.executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
        return task;
    }

    public static void getLastTakenPhotoId(Context context, DatabaseStringAsyncTask.OnCompleteListener listener) {
        new LastTakenPhotoIdTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static List<VscoPhoto> getVscoPhotosFromSyncMediaIds(Context context, List<String> mediaIds) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            // in matches any of the given media ids. Rows come back in whatever order the query
            // yields, not necessarily the order of mediaIds.
            vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.SyncMediaId.in(mediaIds));
            vscoPhotos = initializeEdits(vscoPhotoQueryBuilder.list());
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getVscoPhotosFromSyncMediaIds.", e);
            vscoPhotos = new ArrayList<>();
        }
        return vscoPhotos;
    }

    public static VscoPhoto getVSCOPhotoFromUUID(Context context, String thumbnailID) {
        VscoPhoto vscoPhoto = null;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.ImageUUID.eq(thumbnailID));
            List<VscoPhoto> lst = vscoPhotoQueryBuilder.list();
            // Only the first matching row is used, so with duplicate UUIDs the others are ignored.
            // When nothing matches, the method returns null.
            if (lst != null && lst.size() > 0) {
                vscoPhoto = lst.get(0);
                vscoPhoto.initializeEdits();
            }
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getVscoPhotoFromUUID.", e);
            // Errors also produce null, so null means either that no row exists or that the query
            // failed.
            vscoPhoto = null;
        }
        return vscoPhoto;
    }

    public static void getVscoPhotosFromUUIDs(Context context, List<String> uuids, DatabaseVscoPhotoAsyncTask.OnCompleteListener listener) {
        new VscoPhotosFromUuidsTask(listener, context, uuids).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    /**
     * Returns a list despite the singular name, because every row sharing the media id is
     * returned. The list is empty when none match or on error.
     */
    public static List<VscoPhoto> getVscoPhotoFromSyncMediaId(Context context, String CSID) {
        List<VscoPhoto> vscoPhotos;
        try {
            QueryBuilder<VscoPhoto> vscoPhotoQueryBuilder = GreenDAOHelper.getInstance(context).getDaoSession().getVscoPhotoDao().queryBuilder();
            vscoPhotoQueryBuilder.where(VscoPhotoDao.Properties.SyncMediaId.eq(CSID));
            vscoPhotos = initializeEdits(vscoPhotoQueryBuilder.list());
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in getVscoPhotoFromSyncMediaId.", e);
            vscoPhotos = new ArrayList<>();
        }
        return vscoPhotos;
    }

    public static void getSyncedUpToDateAndTotalPhotos(Context context, DatabaseIntPairAsyncTask.OnCompleteListener listener) {
        new SyncedPhotoCountsTask(listener, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void saveVscoPhoto(Context context, VscoPhoto vscoPhoto, DatabaseAsyncTask.OnCompleteListener listener) {
        new SaveVscoPhotoTask(listener, context, vscoPhoto).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static String saveVscoPhoto(Context context, VscoPhoto vscoPhoto) {
        String error;
        final DaoSession daoSession = GreenDAOHelper.getInstance(context).getDaoSession();
        try {
            // runInTx opens one transaction, so whatever SaveVscoPhotoRunnable writes either
            // commits together or, if it throws, is rolled back.
            daoSession.runInTx(new SaveVscoPhotoRunnable(context, vscoPhoto, daoSession));
            error = null;
        }
        catch (Exception e) {
            C.exe(TAG, "An exception was caught in saveVscoPhoto.", e);
            // The result is null on success and the exception message on failure. getMessage can
            // itself be null, so a null result alone does not prove success.
            error = e.getMessage();
        }
        return error;
    }

    public static void saveVscoPhotoNoTransaction(Context context, VscoPhoto vscoPhoto, DaoSession daoSession) {
        // Look for existing thumbnail in DB, if found, delete existing vscoedits
        VscoPhoto existingVSCOPhoto = DBManager.getVSCOPhotoFromUUID(context, vscoPhoto.getImageUUID());
        if (existingVSCOPhoto != null) {
            DBManager.deleteVscoEdits(context, existingVSCOPhoto);
        }
        // HasEdits comes from the in-memory list: two edits give true, and an empty list gives
        // false.
        vscoPhoto.setHasEdits(!vscoPhoto.getEdits().isEmpty());
        // insertOrReplace sets the entity's id, which the edits below need as their foreign key.
        daoSession.insertOrReplace(vscoPhoto);
        // A plain insert is enough because the edits stored for this UUID were deleted above. No
        // transaction is opened here, so these writes are not atomic on their own.
        for (VscoEdit edit : vscoPhoto.getEdits()) {
            edit.setVscoPhotoId(vscoPhoto.getId());
            daoSession.insert(edit);
        }
    }

    public static void saveVscoPhotos(Context context, List<VscoPhoto> vscoPhotos, DatabaseAsyncTask.OnCompleteListener listener) {
        final DaoSession daoSession = GreenDAOHelper.getInstance(context).getDaoSession();
        // The session is fetched on the calling thread and handed to the task.
        new SaveVscoPhotosTask(listener, daoSession, vscoPhotos, context).executeOnExecutor(databaseThreadPool.getThreadPoolExecutor());
    }

    public static void saveVscoPhotos(Context context, List<VscoPhoto> vscoPhotos) {
        for (VscoPhoto vscoPhoto : vscoPhotos) {
            // Each photo gets its own transaction. The error string is not checked, so a failed
            // photo does not stop the rest of the loop.
            DBManager.saveVscoPhoto(context, vscoPhoto);
        }
    }

    /**
     * Gets a List of images and populates their edit lists, and returns the same list so
     * the functions can be chained.
     */
    static List<VscoPhoto> initializeEdits(List<VscoPhoto> imagesList) {
        for (VscoPhoto image: imagesList) {
            // Works in place on the given objects; an empty list is returned at once, unchanged.
            image.initializeEdits();
        }

        return imagesList;
    }
}
