/*
 * Sets up the effects database with greenDAO. The master registers the one effect DAO at a fixed
 * schema version and hands out sessions that share its database and DAO configurations. The nested
 * open helper creates the table when a new database is opened. Upgrades are left to subclasses,
 * which must supply onUpgrade.
 */
package com.vsfxdaogenerator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the "effects-db" database, which holds the VSCO_EFFECT table.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Both the master and the open helper use this number. Raising it makes SQLite call onUpgrade
     * on a database that already exists.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        VscoEffectDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        VscoEffectDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(VscoEffectDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, a session returns the same entity object each time it
        // loads the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLite calls onCreate only for a database it has just made, so the table cannot
            // exist yet and no existence check is needed.
            createAllTables(db, false);
        }
    }
}
