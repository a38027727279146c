package com.galledor.cam.vscodaogenerator;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /** Be sure to update when updating local SQLite DB. */
    public static final int SCHEMA_VERSION = 1003;

    /**
     * Creates all three tables. With ifNotExists false, an existing table makes the call fail.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        VscoEditDao.createTable(db, ifNotExists);
        VscoPhotoDao.createTable(db, ifNotExists);
        PunsEventDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        VscoEditDao.dropTable(db, ifExists);
        VscoPhotoDao.dropTable(db, ifExists);
        PunsEventDao.dropTable(db, ifExists);
    }

    /**
     * DaoSession clones the config of each of these three classes, so a DAO added there must also
     * be registered here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VscoEditDao.class);
        registerDaoClass(VscoPhotoDao.class);
        registerDaoClass(PunsEventDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session keeps a per-session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
