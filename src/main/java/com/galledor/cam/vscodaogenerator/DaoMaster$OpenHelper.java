package com.galledor.cam.vscodaogenerator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Passes SCHEMA_VERSION so SQLiteOpenHelper can compare it with the stored version. Upgrade
 * handling is left to subclasses.
 */
public abstract class DaoMaster$OpenHelper extends SQLiteOpenHelper {

        public DaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
            // Runs only for a database with no schema yet, so the tables cannot already exist.
            DaoMaster.createAllTables(db, false);
        }
    }
