/*
 * Lazily creates one process-wide helper that opens the writable photos-db database through
 * PunsSchemaOpenHelper. From that database it builds a DaoMaster, a single DaoSession and the
 * photo and edit DAOs. getInstance serializes creation on a static lock, and only the Context from
 * the first call is used to open the database; later callers get the same objects.
 */
package com.galledor.cam.utility;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galledor.cam.vscodaogenerator.DaoMaster;
import com.galledor.cam.vscodaogenerator.DaoSession;
import com.galledor.cam.vscodaogenerator.VscoEditDao;
import com.galledor.cam.vscodaogenerator.VscoPhotoDao;

public class GreenDAOHelper  {

    static final String LOG_TAG = GreenDAOHelper.class.getSimpleName();
    private static GreenDAOHelper instance = null;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    private VscoPhotoDao vscoPhotoDao;
    private VscoEditDao vscoEditDao;

    private static final Object LOCK = new Object();

    private GreenDAOHelper(Context context) {
        PunsSchemaOpenHelper helper = new PunsSchemaOpenHelper(context, "photos-db");
        // Because the database is opened in the constructor, the first getInstance call does this
        // disk work on the calling thread.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        vscoPhotoDao = daoSession.getVscoPhotoDao();
        vscoEditDao = daoSession.getVscoEditDao();
    }

    public static GreenDAOHelper getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null)
                instance = new GreenDAOHelper(context);
            return instance;
        }
    }

    public SQLiteDatabase getSQLiteDatabase() {
        return database;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public VscoPhotoDao getVSCOPhotoDao() {
        return vscoPhotoDao;
    }

    public VscoEditDao getVSCOEditDao() {
        return vscoEditDao;
    }
}
