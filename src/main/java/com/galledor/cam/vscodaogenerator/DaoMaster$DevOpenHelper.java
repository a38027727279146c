package com.galledor.cam.vscodaogenerator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** WARNING: Drops all table on Upgrade! Use only during development. */
    public class DaoMaster$DevOpenHelper extends DaoMaster$OpenHelper {

        public DaoMaster$DevOpenHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Any version change drops all three tables and recreates them, so every stored row is
         * lost. Dropping comes first because onCreate creates tables without ifNotExists.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " +
                oldVersion +
                " to " +
                newVersion +
                " by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
