/*
 * greenDAO master for a local database with three tables. The static helpers create or drop the
 * VscoEdit, VscoPhoto and PunsEvent tables together. The constructor registers the matching DAO
 * classes so their configs land in daoConfigMap, and newSession hands that map to a DaoSession.
 * OpenHelper ties the database version to SCHEMA_VERSION and builds all tables on first open.
 */
package com.galledor.cam.vscodaogenerator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /** Be sure to update when updating local SQLite DB. */
    public static final int SCHEMA_VERSION = 1003;

    /**
     * With ifNotExists true, callers can run this on a database that already has the tables;
     * onCreate passes false because a new database has none.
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

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these classes in daoConfigMap, so any DAO used there must be
        // registered here.
        registerDaoClass(VscoEditDao.class);
        registerDaoClass(VscoPhotoDao.class);
        registerDaoClass(PunsEventDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a per-session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

            public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
                super(context, name, factory, DaoMaster.SCHEMA_VERSION);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
                DaoMaster.createAllTables(db, false);
            }
        }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {

            public DevOpenHelper(
                Context context,
                String name,
                SQLiteDatabase.CursorFactory factory) {
                super(context, name, factory);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.i("greenDAO", "Upgrading schema from version " +
                    oldVersion +
                    " to " +
                    newVersion +
                    " by dropping all tables");
                // ifExists is true because a table may be missing in an older database; onCreate
                // then rebuilds every table, so all stored rows are lost.
                DaoMaster.dropAllTables(db, true);
                onCreate(db);
            }
        }
}
